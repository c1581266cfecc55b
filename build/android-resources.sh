#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds the resource package that Robolectric reads.
# $1 = target directory, $2 = the framework-res.apk that aapt links against.
set -euo pipefail
target=$1; framework=$2; base=$(cd "$(dirname "$0")/.." && pwd)
cd "$target"
mkdir -p classes test-classes aar-res
for a in aar/*.aar aar-test/*.aar; do
  [ -e "$a" ] || continue
  unzip -o -q -p "$a" classes.jar > "${a%.aar}.jar"
  dest=classes; case "$a" in aar-test/*) dest=test-classes;; esac
  unzip -o -q "${a%.aar}.jar" -x "META-INF/*" -d "$dest" || [ $? -eq 11 ]
done
aapt package -f -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -I "$framework" -F "$target/resources.ap_"
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.solrovia.mobonews
PROPS

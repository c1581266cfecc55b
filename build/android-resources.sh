#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds the resource package that Robolectric reads,
# with the libraries' resources and their R classes (the AARs ship no R class).
# $1 = target directory, $2 = the framework-res.apk that aapt links against.
set -euo pipefail
target=$1; framework=$2; base=$(cd "$(dirname "$0")/.." && pwd)
cd "$target"
rm -rf aar-res generated-sources/library-r
mkdir -p classes test-classes aar-res generated-sources/library-r
res_dirs=(-S "$base/src/main/res"); packages=""
for a in aar/*.aar aar-test/*.aar; do
  [ -e "$a" ] || continue
  unzip -o -q -p "$a" classes.jar > "${a%.aar}.jar"
  dest=classes; case "$a" in aar-test/*) dest=test-classes;; esac
  unzip -o -q "${a%.aar}.jar" -x "META-INF/*" -d "$dest" || [ $? -eq 11 ]
  if [ "$dest" = classes ] && [ -n "$(unzip -p "$a" R.txt 2>/dev/null)" ]; then
    name=$(basename "${a%.aar}")
    unzip -o -q "$a" 'res/*' -d "aar-res/$name" || [ $? -eq 11 ]
    [ -d "aar-res/$name/res" ] && res_dirs+=(-S "aar-res/$name/res")
    pkg=$(unzip -p "$a" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    packages="${packages:+$packages:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_dirs[@]}" -I "$framework" \
  --extra-packages "$packages" -J generated-sources/library-r -F "$target/resources.ap_"
# The app's own R classes are the given ones under src/main/java.
rm -rf generated-sources/library-r/com/solrovia
[ -d "$base/src/main/assets" ] && assets="android_merged_assets=$base/src/main/assets" || assets=""
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.solrovia.mobonews
$assets
PROPS

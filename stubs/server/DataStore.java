/*
 * Stand-in for the project's servers: the data folder the answers are computed from.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads stubs/server/data/NAME.json on every call, so a test may change a file between requests.
 * The folder is the system property "stubserver.data", or stubs/server/data found from the working
 * directory upwards.
 */
public class DataStore {
    private final File dir;

    public DataStore(File dir) {
        this.dir = dir;
    }

    public static DataStore locate() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new DataStore(new File(prop));
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server/data");
            if (candidate.isDirectory()) {
                return new DataStore(candidate);
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    public File dir() {
        return dir;
    }

    public JSONObject read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dir, name + ".json").toPath());
        return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
    }
}

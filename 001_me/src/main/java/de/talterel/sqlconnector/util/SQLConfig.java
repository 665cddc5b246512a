/*
 * Keeps database connection settings in a JSON file at a given path. On construction a missing
 * file is created and filled with default settings, then the file is parsed into an SQLInfo. load
 * can be called again later to reread edits made to the file.
 */
package de.talterel.sqlconnector.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.talterel.sqlconnector.SQLInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SQLConfig {

    /**
     * Shared by all instances. Nulls are written out and the JSON is indented so the file stays
     * readable and editable by hand.
     */
    private static Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final Path path;
    private SQLInfo sqlInfo;

    public SQLConfig(String path) throws Exception {
        this.path = Paths.get(path);

        if (!Files.exists(this.path)) {
            Files.createFile(this.path);

            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Files.newOutputStream(this.path), StandardCharsets.UTF_8)) {
                GSON.toJson(new SQLInfo(
                        "127.0.0.1",
                        3306,
                        "Network",
                        "root",
                        "pass"
                ), outputStreamWriter);
            }
        }

        // Runs for both new and existing files, so a freshly written file is read back rather than
        // the default object being kept.
        load();
    }

    public SQLConfig load() {
        try (InputStreamReader inputStreamReader = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8)) {
            sqlInfo = GSON.fromJson(inputStreamReader, new TypeToken<SQLInfo>() {
            }.getType());
        } catch (IOException e) {
            // On a read failure the error is only printed and the previous sqlInfo stays, which is
            // null if the very first load failed.
            e.printStackTrace();
        }
        return this;
    }

    public Path getPath() {
        return path;
    }

    public SQLInfo getSqlInfo() {
        return sqlInfo;
    }

}

// Stand-in for the reader library's file helper.
package h.e.a.h;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class e_2 {
    public static String a(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

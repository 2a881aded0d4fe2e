package com.drarivia.yz365.sow;

import org.junit.Test;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Scratch (not for commit): runs the commands in the file named by -Dcmds through the phone, printing screens. */
public class ScratchRunTest extends AreaTest {
    @Test
    public void run() throws Exception {
        PrintStream out = new PrintStream(new java.io.FileOutputStream(System.getenv("OUT")), true, "UTF-8");
        out.print(phone.launch().screen());
        for (String line : Files.readAllLines(Paths.get(System.getenv("CMDS")), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try { phone.command(line); } catch (Exception | Error e) { out.println("error: " + e); }
            out.print(phone.screen());
        }
    }
}

/*
 * Runs LoggerTest.main with standard output captured and the console log4j configuration loaded.
 * It then checks that every expected log line, including the exception text, was printed. The real
 * System.out and the log4j configuration are both restored whatever happens, because both are
 * global to the JVM.
 */
package com.ixmeren.platform.framework.logger;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.junit.Test;

public class LoggerTestProgramTest {

    @Test
    public void mainLogsEachLevelWithItsExceptionThroughTheConsoleConfiguration() throws Exception {
        // The real console is kept so that it can be put back in finally.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The stream flushes automatically so that nothing is left unwritten when the output
            // is read.
            System.setOut(new PrintStream(out, true));
            PropertyConfigurator.configure(getClass().getResource("/log4j-console.properties"));
            LoggerTest.main(new String[0]);
        } finally {
            System.setOut(console);
            // Resetting drops the console configuration loaded above, so later tests in this JVM
            // do not log to the captured stream.
            LogManager.resetConfiguration();
        }
        String printed = out.toString();
        String[] lines = { "DEBUG [com.ixmeren.platform.framework.logger.LoggerTest] CLASS: "
            + "com.ixmeren.platform.framework.logger.LoggerTest METHOD: run", "CL debug message",
            "CL info message", "CL error message", "CL debug exc", "CL info exc", "CL error exc",
            "java.lang.IllegalArgumentException: Just for kicks." };
        // Only presence is checked: each line may appear anywhere in the output and in any order.
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i] + " missing in:\n" + printed, printed.indexOf(lines[i]) >= 0);
        }
    }
}

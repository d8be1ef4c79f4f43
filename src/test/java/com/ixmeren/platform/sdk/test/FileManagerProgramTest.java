package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.filemanager.FileManagerService;
import com.ixmeren.platform.sdk.filemanager.client.FileManagerSDK;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerFileNotFoundException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerFolderNotFoundException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerRequiredParameterException;

import java.io.File;
import java.nio.file.Files;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerProgramTest extends StandInServerTest {

    /**
     * Gives each test a fresh local directory for the upload source and download target.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String fm(String... command) throws Exception {
        // Eight fixed slots hold four option-value pairs (server URL, user, password, GLCID), and
        // the caller's command words follow them.
        String[] args = new String[8 + command.length];
        System.arraycopy(new String[] {"-l", "http://localhost:" + port, "-u", "jdoe", "-p", "jdoe-pw", "-g", GLCID}, 0, args, 0, 8);
        System.arraycopy(command, 0, args, 8, command.length);
        String out = run(TestFileManagerSDK.class, args);
        // Passing out as the message prints the whole program output when the check fails.
        assertFalse(out, out.contains("Exception"));
        return out;
    }

    @Test
    public void testFileManagerSDKRunsEveryCommand() throws Exception {
        File local = dir.newFile("essay.txt");
        Files.write(local.toPath(), "Rome was not built in a day.".getBytes());
        File downloads = dir.newFolder("downloads");
        // With no command, the program lists the root content, which includes the Lectures folder.
        assertTrue(fm().contains("path: /HIST101-S1/Lectures"));
        fm("-c", "createfolder", "/HIST101-S1/Essays");
        // 28 is the byte length of the sentence written to essay.txt above.
        assertTrue(fm("-c", "put", "-f", local.getPath(), "-F", "/HIST101-S1/Essays", "-Dgrade=A").contains("contentSize: 28"));
        fm("-c", "get", "-f", "/HIST101-S1/Essays/essay.txt", "-d", downloads.getPath());
        assertEquals("Rome was not built in a day.", new String(Files.readAllBytes(new File(downloads, "essay.txt").toPath())));
        fm("-c", "createfile", "-P", "/HIST101-S1/Essays/notes.txt", "-Dtopic=Rome");
        fm("-c", "updprops", "-P", "/HIST101-S1/Essays/notes.txt", "-Dtopic=Greece");
        fm("-c", "updperms", "-f", "/HIST101-S1/Essays/notes.txt", "-a", "read", "-P");
        assertTrue(fm("-c", "listperms", "/HIST101-S1/Essays/notes.txt").contains("Permissions: read"));
        // Copying week1.txt into Essays lets the duplicate step make "Copy of week1.txt" there.
        // That copy is still present after the next delete removes the original copy.
        fm("-c", "copy", "-t", "/HIST101-S1/Essays", "/HIST101-S1/Lectures/week1.txt");
        fm("-c", "duplicate", "/HIST101-S1/Essays/week1.txt");
        fm("-c", "rename", "-P", "/HIST101-S1/Essays/notes.txt", "-n", "greece.txt");
        fm("-c", "move", "-t", "/HIST101-S1/Lectures", "/HIST101-S1/Essays/greece.txt");
        fm("-c", "delete", "/HIST101-S1/Essays/week1.txt");
        String essays = fm("-c", "list", "/HIST101-S1/Essays");
        assertTrue(essays, essays.contains("path: /HIST101-S1/Essays/Copy of week1.txt"));
        // notes.txt was renamed to greece.txt and then moved to Lectures, so neither name should
        // remain under Essays.
        assertFalse(essays, essays.contains("/HIST101-S1/Essays/week1.txt") || essays.contains("greece"));
        assertTrue(fm("-c", "listfile", "/HIST101-S1/Lectures/greece.txt").contains("topic: Greece"));
        // An unknown folder is reported as a plain message, because fm would fail the test on any
        // exception text.
        assertTrue(fm("-c", "list", "/HIST101-S1/Nowhere").contains("No folder /HIST101-S1/Nowhere"));
    }

    @Test
    public void mistakenFileManagerCallsGiveTheFileManagerFault() throws Exception {
        ContextSDK ctxt = new ContextSDK(url("Context"));
        // Two users are logged in so that a teacher's and a student's rights can be compared.
        SessionVO teacher = ctxt.login("jdoe", "jdoe-pw", GLCID);
        SessionVO student = ctxt.login("bsmith", "bsmith-pw", GLCID);
        FileManagerService files = new FileManagerSDK(url("FileManager"));
        try {
            files.readFolder(teacher, "/HIST101-S1/Nowhere");
            fail("unknown folder read");
        } catch (FileManagerFolderNotFoundException e) {
            assertEquals("SDKFMN0005", e.getMessageID());
        }
        try {
            // A folder path read as a file gives the file-not-found fault, not the folder one.
            files.readFile(teacher, "/HIST101-S1/Lectures");
            fail("a folder read as a file");
        } catch (FileManagerFileNotFoundException e) {
            assertEquals("SDKFMN0003", e.getMessageID());
        }
        try {
            // The trailing slash leaves the new folder's name empty.
            files.createFolder(teacher, "/HIST101-S1/");
            fail("a folder without a name");
        } catch (FileManagerRequiredParameterException e) {
            assertEquals("SDKFMN0007", e.getMessageID());
        }
        DataHandler content = new DataHandler(new ByteArrayDataSource("new".getBytes(), "text/plain"));
        try {
            // With both flags false, uploading to an existing path is expected to be refused
            // rather than overwrite the file.
            files.upload(teacher, "/HIST101-S1/Lectures/week1.txt", null, content, false, false);
            fail("a file overwritten");
        } catch (FileManagerException e) {
            assertEquals("/HIST101-S1/Lectures/week1.txt already exists", e.getMessage());
        }
        // The student's first root folder is expected to hold exactly one entry.
        assertEquals(1, files.getRootFolders(student)[0].getContents().length);
        try {
            // The student is expected to be refused when deleting a course folder.
            files.delete(student, new String[] {"/HIST101-S1/Lectures"});
            fail("a student deleted course files");
        } catch (FileManagerException e) {
            assertEquals("Not allowed to change /HIST101-S1/Lectures", e.getMessage());
        }
    }
}

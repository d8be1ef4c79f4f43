/*
 * A command-line client for a remote file manager service. It runs one command per invocation.
 * `run` parses the global connection options and stops at the first argument it does not
 * recognise. It then sends the remaining arguments to one `execute*` method chosen by `-c`. Each
 * `execute*` method parses its own options through `parseCommandOptions` and checks any local
 * preconditions. It then logs in through `ContextSDK` to fill `_session`, makes one or two
 * `FileManagerService` calls, prints the outcome and logs out in a `finally` block. The command
 * options and summary recorded during parsing are what `showUsage` prints after the global help.
 * The service proxy is created on first use and then reused.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.ContextException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.filemanager.FileManagerFile;
import com.ixmeren.platform.sdk.filemanager.FileManagerFolder;
import com.ixmeren.platform.sdk.filemanager.FileManagerItem;
import com.ixmeren.platform.sdk.filemanager.FileManagerService;
import com.ixmeren.platform.sdk.filemanager.FileProperty;
import com.ixmeren.platform.sdk.filemanager.client.FileManagerSDKFactory;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.ejb.CreateException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TestFileManagerSDK is a command line tool that exercises the functionality of 
 * the File Manager service.
 * 
 */
public class TestFileManagerSDK {
	
    private static final Log LOG = LogFactory.getLog(TestFileManagerSDK.class);
    
    private static final String LIST_ROOTS_COMMAND = "listroots";
    private static final String LIST_COMMAND = "list";
    private static final String LIST_FILE_COMMAND = "listfile";    
    private static final String LIST_PERMISSIONS_COMMAND = "listperms";
    private static final String UPDATE_PERMISSIONS_COMMAND = "updperms";    
	private static final String COPY_COMMAND = "copy";
	private static final String MOVE_COMMAND = "move";    
    private static final String CREATE_FILE_COMMAND = "createfile";
    private static final String CREATE_FOLDER_COMMAND = "createfolder";
    private static final String DELETE_COMMAND = "delete";
    private static final String DUPLICATE_COMMAND = "duplicate";
    private static final String RENAME_COMMAND = "rename";
    private static final String UPDATE_PROPERTIES_COMMAND ="updprops";
    private static final String PUT_COMMAND = "put";
    private static final String GET_COMMAND = "get";    
    
    /**
     * Order matters here: element 0 is the default command used by `run` and labelled "(default)"
     * in the help text. `updprops` is dispatched by `run` but is not in this array, so the `-c`
     * description does not list it.
     */
    private static final String[] ALL_COMMANDS = {
        LIST_ROOTS_COMMAND,
        PUT_COMMAND,
        GET_COMMAND,
        LIST_COMMAND,
        LIST_FILE_COMMAND,
        CREATE_FOLDER_COMMAND,
        CREATE_FILE_COMMAND,
        LIST_PERMISSIONS_COMMAND,
        UPDATE_PERMISSIONS_COMMAND,        
        RENAME_COMMAND,
        COPY_COMMAND,
        MOVE_COMMAND,
        DELETE_COMMAND,
        DUPLICATE_COMMAND,
    };
  
    /**
     * Global option definitions, built in `run` and always printed first by `showUsage`.
     */
    private Options _options;
    /**
     * Options of the command being run, recorded by `parseCommandOptions` so that `showUsage` can
     * print them after the global help.
     */
    private Options _commandOptions;    
    /**
     * Stays null until a command parses its options, so a failure during global parsing shows only
     * the global usage.
     */
    private String _commandSummary;
    private CommandLineParser _parser;
    private String _url;
    private String _user;
    private String _password;
    private String _glcid;
    private boolean _helpRequested;
    private String _command;
    /**
     * Set by `obtainSession` and passed to every service call. The same value is handed back to
     * `logout` in `releaseSession`.
     */
    private SessionVO _session;
    /**
     * Created on first use by `getFileManager` and cached for the rest of the process.
     */
    private FileManagerService _fileManager;
    
    /**
     * `FileManagerException` reports only its message on stderr. Any other exception prints a full
     * stack trace.
     */
    public static void main(String[] args) {
        try {
            TestFileManagerSDK test = new TestFileManagerSDK();            
            test.run(args);
        }
        catch (FileManagerException ex) {
            System.err.println(ex.getMessage());            
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public TestFileManagerSDK() {
        _parser = new GnuParser();        
    }
    
    /**
     * Parses the global options, normalises the service URL and sends the leftover arguments to
     * the handler for the chosen command. Errors in the arguments end the process through `fail`.
     */
    public void run(String[] args) throws Exception {
        // Parse command line
        _options = new Options();

        Option urlOption = new Option("l","url",true,"Web Service URL");
        urlOption.setRequired(true);
        urlOption.setArgName("URL");
        
        Option userOption = new Option("u","user",true,"Vista user id");
        userOption.setRequired(true);
        userOption.setArgName("userid");
        
        Option passwordOption = new Option("p","password",true,"Vista user password");
        passwordOption.setRequired(true);
        passwordOption.setArgName("password");
        
        Option glcidOption = new Option("g","glcid",true,"Vista Global Institution Id");
        glcidOption.setRequired(true);
        glcidOption.setArgName("GLCID");
        
        Option commandOption = new Option("c","command",true,buildCommandsDescription());
        commandOption.setArgName("command");
               
        _options.addOption(urlOption);
        _options.addOption(userOption);
        _options.addOption(passwordOption);
        _options.addOption(glcidOption);
        _options.addOption(commandOption);        
        _options.addOption("h","help",false,"Display usage information");
        
        CommandLine line = null;    
        
        boolean showUsage = false;
        try {
            // parse the standard options, stopping at the first non-option
            // argument so the remaining arguments are left for the command.
            line = _parser.parse(_options,args,true);
        }
        catch (ParseException ex) {
            // `fail` calls `System.exit`, so execution never reaches the code below with a null
            // `line`.
            fail(ex.getMessage());
        }
        
        
        // Extract the standard options that have already been parsed by 
        // the first command line parser.
        
        _url = fixUpURL(line.getOptionValue("l"));
        _user = line.getOptionValue("u");
        _password = line.getOptionValue("p");
        _glcid = line.getOptionValue("g");
        _helpRequested = line.hasOption("h");
        // Without `-c`, the default is `ALL_COMMANDS[0]`, which is `listroots`.
        _command = line.getOptionValue("c",ALL_COMMANDS[0]);

        if (LOG.isDebugEnabled()) {
            ColumnOutputPrinter p = new ColumnOutputPrinter();
            
            p.add("url",_url);
            p.add("user",_user);
            // The password is masked so that debug logging never prints it.
            p.add("password","********");
            p.add("glcid",_glcid);
            p.add("command",_command);
            p.add("help",_helpRequested);
            
            p.print();
        }
        // These are the tokens left after global parsing stopped. Each handler parses them again
        // against its own options.
        String[] remainingArgs = line.getArgs();
        
        if (_command.equals(LIST_ROOTS_COMMAND))
            executeListRoots(remainingArgs);
        else if (_command.equals(LIST_COMMAND))
            executeList(remainingArgs);
        else if (_command.equals(LIST_FILE_COMMAND))
            executeReadFile(remainingArgs);
        else if (_command.equals(LIST_PERMISSIONS_COMMAND))
            executePermissions(remainingArgs);
        else if (_command.equals(COPY_COMMAND))
            executeCopy(remainingArgs);            
        else if (_command.equals(MOVE_COMMAND))
            executeMove(remainingArgs);                
        else if (_command.equals(CREATE_FILE_COMMAND))
            executeCreateFile(remainingArgs);
        else if (_command.equals(CREATE_FOLDER_COMMAND))
            executeCreateFolder(remainingArgs);
        else if (_command.equals(DELETE_COMMAND))
            executeDelete(remainingArgs);
        else if (_command.equals(DUPLICATE_COMMAND))
            executeDuplicate(remainingArgs);
        else if (_command.equals(UPDATE_PERMISSIONS_COMMAND))
            executeUpdatePermissions(remainingArgs);
        else if (_command.equals(RENAME_COMMAND))
            executeRename(remainingArgs);
        else if (_command.equals(UPDATE_PROPERTIES_COMMAND))
            executeUpdateProperties(remainingArgs);  
        else if (_command.equals(GET_COMMAND))
            executeGet(remainingArgs);  
        else if (_command.equals(PUT_COMMAND))
            executePut(remainingArgs);             
        else {
            fail("Unexpected command: " + _command);
            _command = null;
            showUsage();
        }


        
    
    }
    
    /**
     * Takes no arguments. It prints each root folder with its contents through `printFolder`.
     */
    public void executeListRoots(String[] args) throws ContextException, RemoteException, CreateException, FileManagerException {
        parseCommandOptions("(no options)",new Options(),args);
        
        obtainSession();
        
        try {
        
            FileManagerFolder[] folders = getFileManager().getRootFolders(_session);
            // A null result prints a message. An empty array prints nothing.
            if (folders == null)
                status("No root folder.");
            else 
                for (int i = 0; i < folders.length; i++) {
                    printFolder(folders[i]);
                }    
        }
        finally {
            releaseSession();
        }
    }
    
    /**
     * Reads the argument tokens directly rather than the parsed line, so `args[0]` is the folder
     * path.
     */
    public void executeList(String[] args) throws Exception {
        parseCommandOptions("<path>",new Options(),args,true);
        // `fail` exits the process, so `args[0]` below is only reached when exactly one argument
        // was given.
        if (size(args) != 1)
            fail("Must specify a single path.");
        
        String path = args[0];
        
        obtainSession();
        
        try {

            FileManagerFolder folder = getFileManager().readFolder(_session,path);
            printFolder(folder);
            
        }
        finally {
            releaseSession();
        }
    }
    
    /**
     * Prints the metadata and properties of one file, read with the single path argument.
     */
    public void executeReadFile(String[] args) throws Exception {
        
        parseCommandOptions("<path>",new Options(),args,true);
        if (size(args) != 1)
            fail("Must specify a single path.");
        
        String path = args[0];
        obtainSession();
        
        try {
            
            FileManagerFile file = getFileManager().readFile(_session,path);
            printFile(file);
            
        }
        finally {
            releaseSession();
        }        
    
    }    
   
    /**
     * Prints the permission names of one path as a comma-separated list. For example,
     * `["read","write"]` prints "Permissions: read, write".
     */
    private void executePermissions(String[] args) throws Exception {
        parseCommandOptions("< file path>",new Options(),args,true);
        if (size(args) != 1)
            fail("Must specify a single file path.");
        obtainSession();        
        try {
            String path = args[0];
            String[] permissions = getFileManager().getPermissions(_session,path);
            
            StringBuffer buffer = new StringBuffer("Permissions: ");
            int count = size(permissions);
            for (int i=0; i < count; i++) {
                if (i > 0)
                    buffer.append(", ");
                buffer.append(permissions[i]);
            }
            // Covers both a null and an empty result from `getPermissions`, because `size` treats
            // null as zero.
            if (count == 0)
                buffer.append("<none>");
            
            status(buffer.toString());
        }
        finally {
            releaseSession();
        }
    }
    
    /**
     * Copies one or more paths into the folder given by `-t`. Passing `false` to
     * `parseCommandOptions` keeps parsing past the first path, so `-t`/`-o` may appear before or
     * after the paths.
     */
    private void executeCopy(String[] args) throws Exception {    
		// Obtain the path of the target folder 
		Options options = new Options();
		
		Option targetOption = new Option("t","to",true,"Path of target folder");
		targetOption.setRequired(true);
		targetOption.setArgName("folder-path");
		
		Option overwriteOption = new Option("o","overwrite",false,
				"If provided, files are overwritten in target folder");
		
		options.addOption(targetOption);
		options.addOption(overwriteOption);

		CommandLine line = parseCommandOptions("<options> <paths ...>",options,args,false);
		
		// Obtain the list of files to copy.
		
		String[] paths = line.getArgs();
		// The paths are the tokens that are not options after the command parse, not the raw
		// `args`.
		int count = size(paths);		
		if (count < 1)
			fail("Must specify at least one path to copy.");

		
		// Carry out the copy                
		obtainSession();
		
		try {
			
			String targetFolderPath = line.getOptionValue("t");
			boolean overwrite = line.hasOption("o");
			
			getFileManager().copy(_session,targetFolderPath,paths,overwrite);
			// The count reported is the number of paths given on the command line.
			status(count + " file(s) copied.");
				
		}
		finally {
			releaseSession();
		}
		
		
    }
    
    /**
     * Same argument handling as `executeCopy`, but it calls the service's move operation. The
     * count reported is the number of paths given.
     */
    private void executeMove(String[] args) throws Exception {    
		// Obtain the path of the target folder 
		Options options = new Options();
		
		Option targetOption = new Option("t","to",true,"Path of target folder");
		targetOption.setRequired(true);
		targetOption.setArgName("folder-path");
		
		Option overwriteOption = new Option("o","overwrite",false,
				"If provided, files are overwritten in target folder");
		
		options.addOption(targetOption);
		options.addOption(overwriteOption);

		CommandLine line = parseCommandOptions("<options> <paths ...>",options,args,false);
		
		// Obtain the list of files to move.
		
		String[] paths = line.getArgs();
		int count = size(paths);		
		if (count < 1)
			fail("Must specify at least one path to move.");

		
		// Carry out the move                
		obtainSession();
		
		try {
			
			String targetFolderPath = line.getOptionValue("t");
			boolean overwrite = line.hasOption("o");
			
			getFileManager().move(_session,targetFolderPath,paths,overwrite);
			status(count + " item(s) moved.");
				
		}
		finally {
			releaseSession();
		}
    }      
    /**
     * Creates a file at `-P` with optional properties. Without `-D`, `buildProperties` returns
     * null and null is passed to `createFile`.
     */
    public void executeCreateFile(String[] args) throws Exception {
        Option propertiesOption = new Option("D",true,"List of properties and values to set");
        // The `=` separator together with unlimited values turns `-D a=1 b=2` into the flat list
        // `[a, 1, b, 2]`, which `buildProperties` pairs up.
        propertiesOption.setValueSeparator('=');
        propertiesOption.setArgs(Option.UNLIMITED_VALUES);
        propertiesOption.setArgName("property=value");
        
        Option pathOption = new Option("P","path",true,"Path of file to create");
        pathOption.setRequired(true);
        pathOption.setArgName("path");
        
        Options options = new Options();
        options.addOption(pathOption);
        options.addOption(propertiesOption);
                                                                    
        CommandLine line = parseCommandOptions("<options>", options, args);

        // Path of new file
        String filePath = line.getOptionValue("P");
        
        // Properties
        FileProperty[] properties = buildProperties(line,"D");
        
        obtainSession();
        
        try {
            
            getFileManager().createFile(_session,filePath,properties);
            status ("Created file: " + filePath);
            
        }
        finally {
            releaseSession();
        }
        
    }
    
    /**
     * The parse only handles `-h` and validates the tokens. The folder path is taken straight from
     * `args[0]`.
     */
    public void executeCreateFolder(String[] args) throws Exception {
        parseCommandOptions("<folder-path>", new Options(), args);
        
        int count = size(args);
        if (count != 1) {
            fail("Must specify the path of the folder to create.");
        }
        
        String folderPath = args[0];
        
        obtainSession();
        
        try {
            
            getFileManager().createFolder(_session,folderPath);
            status("Created folder: " + folderPath);
            
        }
        finally {
            releaseSession();
        }        
        
    }
    
    /**
     * Sends every argument to a single `delete` call. The message counts the arguments given.
     */
    public void executeDelete(String[] args) throws Exception {
        parseCommandOptions("<path...>", new Options(), args);
        
		int count = size(args);
		if (count < 1)
			fail("Must specify the path at least one file or directory to delete.");
		
		obtainSession();
		try {
			getFileManager().delete(_session,args);
			status("Deleted " + count + " items.");
		}
		finally {
			releaseSession();
		}
    }
    
    /**
     * Sends every argument path to a single `duplicate` call.
     */
    public void executeDuplicate(String[] args) throws Exception {
        parseCommandOptions("<path...>", new Options(), args);
        
		int count = size(args);
		if (count < 1)
			fail("Must specify at least one file to duplicate.");
		
		obtainSession();
		try {
			getFileManager().duplicate(_session,args);
			status("Duplicated file.");
		}
		finally {
			releaseSession();
		}        
    }
    
    /**
     * `-P` is required but `-n` is not, so `name` may be null when it reaches `rename`.
     */
    public void executeRename(String[] args) throws Exception {
      	Option fileOption = new Option("P","path",true,"File or folder to update");
		fileOption.setRequired(true);
		fileOption.setArgName("path");
		
		Option nameOption = new Option("n","name",true,"New name");
		
		Options options = new Options();
		options.addOption(fileOption);
		options.addOption(nameOption);
		
		CommandLine line = parseCommandOptions("<options>",options,args);
		
		
		String path = line.getOptionValue("P");
		String name = line.getOptionValue("n");
		
		obtainSession();
		
		try {
			
			getFileManager().rename(_session,path,name);
			status("Renamed.");
			
		}
		finally {
			releaseSession();
		}
        
    }        
 
    /**
     * Unlike `createfile`, here `-D` is required, so `buildProperties` never returns null for lack
     * of the option.
     */
    private void executeUpdateProperties(String[] args) throws Exception {
        Option propertiesOption = new Option("D",true,"List of properties and values to set");
        propertiesOption.setValueSeparator('=');
        propertiesOption.setArgs(Option.UNLIMITED_VALUES);
        propertiesOption.setArgName("property=value");
        propertiesOption.setRequired(true);
        
        Option pathOption = new Option("P","path",true,"Path of file to update");
        pathOption.setRequired(true);
        pathOption.setArgName("path");
        
        Options options = new Options();
        options.addOption(pathOption);
        options.addOption(propertiesOption);
                                                                    
        CommandLine line = parseCommandOptions("<options>", options, args);

        // Path of file to update
        String filePath = line.getOptionValue("P");
        
        // Properties
        FileProperty[] properties = buildProperties(line,"D");
        
        obtainSession();
        
        try {
            
            getFileManager().updateFileProperties(_session,filePath,properties);
            status ("Updated file properties: " + filePath);
            
        }
        finally {
            releaseSession();
        }
        
    }    
    
    /**
     * Builds the full new permission set from `-a` and `-r` and applies it to `-f` together with
     * the `-P` public flag.
     */
    public void executeUpdatePermissions(String[] args) throws Exception {
        Option fileOption = new Option("f","file",true,"File to update");
        fileOption.setRequired(true);
        fileOption.setArgName("path");
        
        Option addOption = new Option("a","add",true,"Permissions to add");
        addOption.setArgName("permission");
        addOption.setArgs(Option.UNLIMITED_VALUES);
        
        Option removeOption = new Option("r","remove",true,"Permissions to remove");
        removeOption.setArgName("permission");
        removeOption.setArgs(Option.UNLIMITED_VALUES);
        
        Option makePublicOption = new Option("P","public",false,"Make file public");
        
        Options options = new Options();
        options.addOption(fileOption);
        options.addOption(addOption);
        options.addOption(removeOption);
        options.addOption(makePublicOption);
        
         
        
        CommandLine line = parseCommandOptions("<options>",options,args);
        
        // The session has to exist before the permissions are built, because
        // `buildUpdatedPermissions` reads the current permissions with `_session`.
        obtainSession();
        try {
            
            // Obtain arguments.
            String path = line.getOptionValue("f");
            String[] addPermissions = line.getOptionValues("a");
            String[] removePermissions = line.getOptionValues("r");
            
            // Build new permissions
            String[] updatedPermissions = buildUpdatedPermissions(path,addPermissions,removePermissions);
            
            // Obtain public flag
            boolean makePublic = line.hasOption("P");
            
            getFileManager().updatePermissions(_session,path,updatedPermissions,makePublic);
            status("Updated file: " + path);
            
        }
        finally {
            releaseSession();
        }
    
    
    }
    
    /**
     * Downloads one remote file into a local directory under its remote name. All local checks run
     * before logging in, so an invalid directory or a name clash never opens a session.
     */
    public void executeGet(String[] args) throws Exception {
      	Options options = new Options();
		
		
		Option fileOption = new Option("f","path",true,"Path of file to get");
		fileOption.setRequired(true);
		fileOption.setArgName("file-path");
		
		
		Option directoryOption = new Option("d","directory",true,"Local directory to store file in");
		directoryOption.setArgName("local-directory");
		
		options.addOption(fileOption);
		options.addOption(directoryOption);
        

		CommandLine line = parseCommandOptions("<options>",options,args);

		String filePath = line.getOptionValue("f");
		
		String directoryPath = line.getOptionValue("d");
		if (directoryPath == null) {
		    // Without `-d`, the file is saved to the process's working directory.
		    directoryPath = System.getProperty("user.dir");
        }
        
        String fileName = getFileName(filePath);
		
		// Check directory
		File localDir = new File(directoryPath);
		if (!localDir.exists()) {
			// `error` exits without printing usage, because the arguments parsed correctly and the
			// problem is in the local file system.
			error("Directory '" + directoryPath + "' does not exist.");			
		}
		
		if (localDir.isFile()) {
			error("'" + directoryPath + "' is a file, not a directory.");
		}

		// Check to see if we have clashing files.
		File localFile = new File(localDir,fileName);
		// An existing local file is never overwritten. For example, `/docs/a.txt` into a directory
		// that already holds `a.txt` stops here.
		if (localFile.exists()) {
			error("'" + localFile + "' already exists.");
        }
        
	    obtainSession();
	    
	    try {
	        DataHandler content = getFileManager().getFileContent(_session,filePath);
	        localFile.createNewFile();	
			OutputStream out = new FileOutputStream(localFile);
			content.writeTo(out);
			out.close();	        
	        status ("Downloaded to: " + localFile);
	        
	    }
	    finally {
	        releaseSession();
	    }
        
    }
    
    /**
     * Uploads a local file into a remote folder with optional properties, auto-unzip and overwrite
     * flags. It then prints the file record the service returns.
     */
    public void executePut(String[] args) throws Exception {
	    Options options = new Options();
		
		
		Option fileOption = new Option("f","file",true,"Local file to upload");
		fileOption.setRequired(true);
		fileOption.setArgName("local-path");
		
		Option folderOption = new Option("F","folder",true,"Folder to upload into");
		folderOption.setRequired(true);
		folderOption.setArgName("folder");
		
		Option propertiesOption = new Option("D",true,"List of properties and values to set");
		propertiesOption.setValueSeparator('=');
		propertiesOption.setArgs(Option.UNLIMITED_VALUES);
		propertiesOption.setArgName("property=value");
		
		options.addOption(fileOption);
		options.addOption(folderOption);
		options.addOption(propertiesOption);
		
		options.addOption("a","auto-unzip",false,"Auto unzip uploaded zip archive");
		options.addOption("o","overwrite",false,"Overwrite conflicting files in folder");
		
		CommandLine line = parseCommandOptions("<options>",options,args);

		FileProperty[] properties = buildProperties(line,"D");
		
		String localPath = line.getOptionValue("f");
		String folderPath = line.getOptionValue("F");

		File file = new File(localPath);
		// Both local checks run before logging in, so a missing or unreadable file never opens a
		// session.
		if (!file.exists())
			error("File does not exist.");
		
		if (!file.canRead())
			error("File '" + localPath + "' is not readable.");
		
		DataHandler fileContent = new DataHandler(new FileDataSource(file));
		
		
		boolean autoUnzip = line.hasOption("a");
		boolean overwrite = line.hasOption("o");		

		String fileName = file.getName();
		// The remote path is the folder plus the local file's base name. For example, `-F
		// /home/docs` with `-f /tmp/x.zip` gives `/home/docs/x.zip`.
		String uploadPath = folderPath + "/" + fileName;

		obtainSession();
		
		try {
			FileManagerFile uploadedFile = getFileManager().upload(_session,uploadPath,properties,
					fileContent,autoUnzip,overwrite);
			ColumnOutputPrinter p = new ColumnOutputPrinter();
			describeFile(uploadedFile,p);
			p.print();
		}
		finally {
			releaseSession();
		}
    }
    

    /**
     * Computes (current ∪ add) − remove. Removal runs after adding, so a permission named in both
     * `-a` and `-r` ends up removed. For example, current `[read]` with add `[write]` and remove
     * `[read]` gives `[write]`.
     */
    private String[] buildUpdatedPermissions (String path,String[] addPermissions,String[] removePermissions) throws Exception {
        
        // No permissions to add or remove: leave the current ones unchanged
        
        if (size(addPermissions) == 0 && size(removePermissions) == 0)
            return null;        
                
        String[] initialPermissions = getFileManager().getPermissions(_session,path);

        // A `HashSet` merges duplicates, and the order of the returned array is not defined.
        Set set = new HashSet();
        
        int count = size(initialPermissions);        
        for (int i = 0; i < count; i++) {
            set.add(initialPermissions[i]);
        }
                
        count = size(addPermissions);
        for (int i=0; i < count; i++)
            set.add(addPermissions[i]);
        
        count = size(removePermissions);
        for (int i=0; i < count; i++)
            set.remove(removePermissions[i]);
        
        count = set.size();
        return (String[])set.toArray(new String[count]);
        
    }
    
    /**
     * Turns the flat values of a separator option into name/value pairs. For example, `[a, 1, b,
     * 2]` becomes `{a=1}` and `{b=2}`. It returns null when the option was not given.
     */
    private FileProperty[] buildProperties(CommandLine line, String optionId) {
       String[] values = line.getOptionValues(optionId);
       
       if (values == null)
            return null;
        
        // An odd count means a term had no `=value`. For example, `-D a` gives the single value
        // `[a]`.
        if (values.length % 2 != 0)
            fail("Invalid properties, must be series of <property=value> terms.");
      
        FileProperty[] result = new FileProperty[values.length/2];
        
        for (int i = 0; i < values.length; i += 2) {
            FileProperty p = new FileProperty();
            p.setName(values[i]);
            p.setValue(values[i+1]);
            result[i/2] = p;
        }
        
        return result;
    }
   
    /**
     * Lists every entry of `ALL_COMMANDS`, separated by commas. It marks the first one as the
     * default to match the fallback in `run`.
     */
    private String buildCommandsDescription() {
        StringBuffer buffer = new StringBuffer("Command to execute: ");
        
        for (int i = 0; i < ALL_COMMANDS.length; i++) {
            if (i > 0)
                buffer.append(", ");
            buffer.append(ALL_COMMANDS[i]);
            if (i == 0)
                buffer.append(" (default)");
        }
                                    
        return buffer.toString();
    }
     
    /**
     * Treats a null array as empty, so callers can count or loop over optional option values and
     * service results without checking for null.
     */
    private int size(Object[] array) {
        if (array == null)
            return 0;
        return array.length;
    }
    
    /**
     * Defaults to stopping at the first unrecognised token, which suits commands whose positional
     * arguments are read from `args` directly.
     */
    private CommandLine parseCommandOptions(String commandSummary,Options options,String[] args) {
        return parseCommandOptions(commandSummary,options,args,true);
    }
    
    /**
     * Records the summary and options before anything else, so that `showUsage`, including the one
     * called by `fail`, describes this command.
     */
    private CommandLine parseCommandOptions(String commandSummary,Options options,String[] args, boolean stopAtNonOptions) {
        _commandSummary = commandSummary;
        _commandOptions = options;            
               
        // Help is handled here, not in `run`, so that `-h` shows both the global options and this
        // command's options before exiting with status 0.
        if (_helpRequested) {
            showUsage();
            System.exit(0);
        }            
        
        CommandLine result = null;
        
        try {
            result = _parser.parse(_commandOptions,args,stopAtNonOptions);
        }
        catch (ParseException ex) {
            // `fail` exits, so the method returns a non-null result whenever it returns.
            fail(ex.getMessage());
        }
        
        return result;
        
    }
    
    /**
     * Always prints the global options. The `<command> <summary>` block follows only once a
     * command has parsed its options.
     */
    public void showUsage() {
        
        HelpFormatter formatter = new HelpFormatter();
        
        formatter.printHelp("TestFileManagerSDK <options...> <command options...>",_options);
        
        if (_commandSummary != null) {
            System.out.println();
            System.out.print(_command);
            System.out.print(" ");
            formatter.printHelp(_commandSummary,_commandOptions);
        }
            
    }
    
    /**
     * For argument errors: prints the message and usage, then exits with -1.
     */
    private void fail(String message) {
        System.err.println(message);
        showUsage();
        System.exit(-1);
    }

    private void status(String message) {
        System.out.println(message);
    }
    
    /**
     * For runtime problems with valid arguments: prints only the message, then exits with -1.
     */
    private void error(String message) {
    	System.err.println(message);
    	System.exit(-1);
    }

    
    private URL buildURL(String serviceName)  {
        try {
            return new URL(_url + serviceName);
        }
        catch (MalformedURLException ex) {
            System.err.println("URL (" + _url + ") is not valid.");
            System.exit(-1);
            // Not reached after `System.exit`. It only satisfies the compiler's need for a return
            // value.
            return null;
        }
    }
    
    /**
     * Each command logs in once with the global credentials before its service calls.
     */
    private void obtainSession() throws ContextException, RemoteException {
        LOG.info("Obtaining SessionVO for user " + _user + " ...");
        
        ContextSDK context = new ContextSDK(buildURL("Context"));
        
        _session = context.login(_user,_password,_glcid);
        
        LOG.debug("Obtained: " + _session);
    }
    
    /**
     * Every command calls this from a `finally` block, so a login that succeeded is logged out
     * even when the service call throws.
     */
    private void releaseSession() throws ContextException, RemoteException {
        LOG.info("Releasing session resources");
        ContextSDK context = new ContextSDK(buildURL("Context"));
        
        context.logout(_session);
        LOG.debug("Session resources have been released");
    }
    
    
    /**
     * Prints the folder's own record, then each child item with the shared printer cleared and
     * reused. Each child is printed with a five-space string argument and followed by a blank
     * line.
     */
    public void printFolder(FileManagerFolder folder) {
        ColumnOutputPrinter p = new ColumnOutputPrinter();
        
        // Print the folder
        describeFolder(folder,p);
        p.print();
        System.out.println();
        
        // Print each folder item
        FileManagerItem[] contents = folder.getContents();
        
        if (contents == null)
            return;
        
        for (int i = 0; i < contents.length; i++) {
            
            p.clear();
            
            FileManagerItem item = contents[i];
            // Any item that is not a `FileManagerFolder` is described as a `FileManagerFile`.
            if (item instanceof FileManagerFolder) {
                describeFolder((FileManagerFolder)item,p);
            }
            else {
                describeFile((FileManagerFile)item,p);
            }
            p.print("     ");
            System.out.println();
        }
        
    }
   
    public void printFile(FileManagerFile file) {
        ColumnOutputPrinter p = new ColumnOutputPrinter();
        describeFile(file,p);
        p.print();
        System.out.println();
    }
   
    /**
     * Adds the fields common to files and folders. Null timestamps stay null through
     * `formatCalendar` instead of failing.
     */
    public void describeFolderItem(FileManagerItem item, ColumnOutputPrinter p) {
        p.add("id",item.getId());
        p.add("containingFolderId",item.getContainingFolderId());
        p.add("path",item.getPath());
        p.add("name",item.getName());
        p.add("owner",item.getOwner());
        p.add("private",item.isPrivateItem());
        p.add("created",formatCalendar(item.getCreated()));
        p.add("lastModified",formatCalendar(item.getLastModified()));
        
    }
    
    private String formatCalendar(Calendar c) {
        if (c == null)
            return null;
        else 
            return c.getTime().toString();
    }
    
    public void describeFolder(FileManagerFolder folder, ColumnOutputPrinter p) {
        describeFolderItem(folder,p);
        
        // Builds a space-separated flag list. `trim` drops the trailing space, so home and
        // modifiable gives "homeFolder modifiable".
        StringBuffer buffer = new StringBuffer();
        if (folder.isHomeFolder())
            buffer.append("homeFolder ");
        if (folder.isModifiable())
            buffer.append("modifiable ");
        if (folder.isPrivateItem())
            buffer.append("private ");            
        if (folder.isTopLevel())
            buffer.append("topLevel");
        
        // The `flags` row is left out entirely when no flag is set.
        if (buffer.length() != 0)
            p.add("flags",buffer.toString().trim());
        
    }
   
    public void describeFile(FileManagerFile file, ColumnOutputPrinter p) {
        describeFolderItem(file,p);
        p.add("contentSize",file.getContentSize());
        
        // Each property becomes an extra row keyed by the property's own name.
        FileProperty[] properties = file.getProperties();
        if (properties != null) {
            for (int i=0; i < properties.length; i++) {
                p.add(properties[i].getName(),properties[i].getValue());
            }
        }
    }
   
    /**
     * The proxy is built from the base URL plus `FileManager` on first call only. A malformed URL
     * ends the process through `fail`.
     */
    private FileManagerService getFileManager() throws RemoteException , CreateException {

        if (_fileManager == null) {
            
            try {
                URL finalURL = new URL(_url + "FileManager");
                _fileManager = FileManagerSDKFactory.getSOAPInstance(finalURL);
                LOG.debug("Created: " + _fileManager);
            }
            catch (MalformedURLException ex) {
                fail("Invalid URL: " + ex.getMessage());
            }
        }
        
        return _fileManager;
    }
    
    private String fixUpURL(String url) {
        String result = url;

        // The slash is added first so that the suffix checks below match with or without a
        // trailing slash.
        if (!result.endsWith("/"))
			result = result + "/";

		if (result.endsWith("/ixmeren/axis/"))
			return result;

		if (result.endsWith("/ixmeren/"))
			return result + "axis/";
		else
			return result + "ixmeren/axis/";
        
    }
    
    /**
     * Returns the text after the last `/`. For example, `/a/b/r.txt` gives `r.txt`. A path with no
     * slash gives index -1, so the whole path is returned.
     */
    private String getFileName(String path) {
		int lastslashx = path.lastIndexOf('/');
		return path.substring(lastslashx + 1);	    
    }
}

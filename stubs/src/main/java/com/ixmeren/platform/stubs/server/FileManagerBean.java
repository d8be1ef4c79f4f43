package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.filemanager.FileManagerFile;
import com.ixmeren.platform.sdk.filemanager.FileManagerFolder;
import com.ixmeren.platform.sdk.filemanager.FileManagerItem;
import com.ixmeren.platform.sdk.filemanager.FileManagerService;
import com.ixmeren.platform.sdk.filemanager.FileProperty;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerFileNotFoundException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerFolderNotFoundException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerItemNotFoundException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerRequiredParameterException;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerServiceException;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.activation.DataHandler;
import javax.activation.FileTypeMap;
import javax.mail.util.ByteArrayDataSource;

import org.jdom.Element;

/**
 * Stand-in for Vista's File Manager EJB bean, in memory. Each learning context has
 * a file area: a top folder "/&lt;learning context name&gt;" holding the &lt;folder&gt;
 * and &lt;file&gt; children of its seed element. Items are addressed by path; the
 * members of a learning context read its area, its instructors change it.
 */
public class FileManagerBean implements FileManagerService {

    private static final String FOLDER_TYPE = "folder";

    /** A stored folder (with children) or file (with properties and content). */
    private static class Item {
        long id;
        String name, owner;
        Item parent;
        Lc lc;
        boolean privateItem;
        Calendar created, lastModified;
        Set<String> permissions = new LinkedHashSet<String>();
        Map<String, Item> children;
        Map<String, String> properties;
        byte[] content;

        boolean isFolder() {
            return children != null;
        }

        String path() {
            return (parent == null ? "" : parent.path()) + "/" + name;
        }

        /** @return the learning context of the file area */
        Lc lc() {
            return parent == null ? lc : parent.lc();
        }
    }

    private final VistaData data;
    private final Map<Lc, Item> areas = new LinkedHashMap<Lc, Item>();
    private long lastItemId;

    public FileManagerBean(VistaData data) {
        this.data = data;
        for (Lc lc : data.lcs.values()) {
            Item area = newItem(lc.name, null, true);
            area.lc = lc;
            areas.put(lc, area);
            readSeed(lc.seed, area);
        }
    }

    private void readSeed(Element e, Item folder) {
        for (Iterator i = e.getChildren().iterator(); i.hasNext(); ) {
            Element child = (Element) i.next();
            boolean isFolder = child.getName().equals("folder");
            if (!isFolder && !child.getName().equals("file"))
                continue;
            Item item = newItem(child.getAttributeValue("name"), child.getAttributeValue("owner"), isFolder);
            item.parent = folder;
            folder.children.put(item.name, item);
            if (isFolder) {
                readSeed(child, item);
            } else {
                item.content = child.getAttributeValue("content", "").getBytes(StandardCharsets.UTF_8);
                for (Iterator p = child.getChildren("property").iterator(); p.hasNext(); ) {
                    Element property = (Element) p.next();
                    item.properties.put(property.getAttributeValue("name"), property.getAttributeValue("value"));
                }
            }
        }
    }

    private Item newItem(String name, String owner, boolean isFolder) {
        Item item = new Item();
        item.id = ++lastItemId;
        item.name = name;
        item.owner = owner;
        item.created = Calendar.getInstance();
        item.lastModified = item.created;
        if (isFolder) {
            item.children = new LinkedHashMap<String, Item>();
        } else {
            item.properties = new LinkedHashMap<String, String>();
            item.content = new byte[0];
        }
        return item;
    }

    private static FileManagerException fail(String message) {
        return new FileManagerException(null, message, null, null);
    }

    private User user(SessionVO session) throws FileManagerException {
        User user = data.callerOf(session);
        if (user == null)
            throw fail("The session is not valid; log in again");
        return user;
    }

    /** @return the item at the path in a file area of the user, or null */
    private Item find(User user, String path) {
        Item item = null;
        String[] names = path == null ? new String[0] : path.split("/");
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() == 0)
                continue;
            if (item == null) {
                for (Lc lc : data.enrolments(user))
                    if (lc.name.equals(names[i]))
                        item = areas.get(lc);
            } else {
                item = item.isFolder() ? item.children.get(names[i]) : null;
            }
            if (item == null)
                return null;
        }
        return item;
    }

    private Item item(User user, String path) throws FileManagerException {
        Item item = find(user, path);
        if (item == null)
            throw new FileManagerItemNotFoundException(null, "No file or folder " + path, null, null);
        return item;
    }

    private Item folder(User user, String path) throws FileManagerException {
        Item item = find(user, path);
        if (item == null || !item.isFolder())
            throw new FileManagerFolderNotFoundException(null, "No folder " + path, null, null);
        return item;
    }

    private Item file(User user, String path) throws FileManagerException {
        Item item = find(user, path);
        if (item == null || item.isFolder())
            throw new FileManagerFileNotFoundException(null, "No file " + path, null, null);
        return item;
    }

    /** @return the folder that the path names an item of */
    private Item parentFolder(User user, String path) throws FileManagerException {
        return folder(user, path == null ? null : path.substring(0, Math.max(path.lastIndexOf('/'), 0)));
    }

    private static String name(String path) throws FileManagerException {
        String name = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
        if (name == null || name.length() == 0)
            throw new FileManagerRequiredParameterException(null, "A name is required", null, null);
        return name;
    }

    /** Refuses a change of the item unless the user teaches its learning context. */
    private void modifies(User user, Item item) throws FileManagerException {
        if (!data.teaches(user, item.lc()))
            throw fail("Not allowed to change " + item.path());
    }

    private static void notTop(Item item) throws FileManagerException {
        if (item.parent == null)
            throw fail("The top folder " + item.path() + " cannot be changed");
    }

    private static void touch(Item item) {
        item.lastModified = Calendar.getInstance();
    }

    /**
     * Puts the item into the folder under the name, replacing an item of the
     * same name and kind if overwrite is set.
     */
    private void place(Item folder, Item item, String name, boolean overwrite) throws FileManagerException {
        for (Item f = folder; f != null; f = f.parent)
            if (f == item)
                throw fail("Cannot put " + item.path() + " into itself");
        Item existing = folder.children.get(name);
        if (existing == item)
            return;
        if (existing != null && (!overwrite || existing.isFolder() != item.isFolder()))
            throw fail(existing.path() + " already exists");
        if (item.parent != null) {
            item.parent.children.remove(item.name);
            touch(item.parent);
        }
        item.name = name;
        item.parent = folder;
        folder.children.put(name, item);
        touch(folder);
    }

    /** @return a copy of the item and its contents under new ids, in no folder */
    private Item copyOf(Item item) {
        Item copy = newItem(item.name, item.owner, item.isFolder());
        copy.privateItem = item.privateItem;
        copy.permissions.addAll(item.permissions);
        if (item.isFolder()) {
            for (Item child : item.children.values()) {
                Item childCopy = copyOf(child);
                childCopy.parent = copy;
                copy.children.put(childCopy.name, childCopy);
            }
        } else {
            copy.properties.putAll(item.properties);
            copy.content = item.content;
        }
        return copy;
    }

    private static void setProperties(Item file, FileProperty[] properties) {
        for (int i = 0; properties != null && i < properties.length; i++)
            file.properties.put(properties[i].getName(), properties[i].getValue());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void describe(Item item, FileManagerItem vo) {
        vo.setId(item.id);
        vo.setContainingFolderId(item.parent == null ? 0 : item.parent.id);
        vo.setPath(item.path());
        vo.setName(item.name);
        vo.setOwner(item.owner);
        vo.setPrivateItem(item.privateItem);
        vo.setCreated(item.created);
        vo.setLastModified(item.lastModified);
        vo.setType(item.isFolder() ? FOLDER_TYPE : FileTypeMap.getDefaultFileTypeMap().getContentType(item.name));
    }

    private FileManagerFile toFile(Item item) {
        FileManagerFile vo = new FileManagerFile();
        describe(item, vo);
        vo.setContentSize(item.content.length);
        List<FileProperty> properties = new ArrayList<FileProperty>();
        for (Map.Entry<String, String> entry : item.properties.entrySet()) {
            FileProperty property = new FileProperty();
            property.setName(entry.getKey());
            property.setValue(entry.getValue());
            properties.add(property);
        }
        vo.setProperties(properties.toArray(new FileProperty[properties.size()]));
        return vo;
    }

    /** @return the folder, with its items (without theirs) if withContents is set */
    private FileManagerFolder toFolder(User user, Item item, boolean withContents) {
        FileManagerFolder vo = new FileManagerFolder();
        describe(item, vo);
        vo.setTopLevel(item.parent == null);
        vo.setModifiable(data.teaches(user, item.lc()));
        if (withContents) {
            List<FileManagerItem> contents = new ArrayList<FileManagerItem>();
            for (Item child : item.children.values())
                contents.add(child.isFolder() ? toFolder(user, child, false) : toFile(child));
            vo.setContents(contents.toArray(new FileManagerItem[contents.size()]));
        }
        return vo;
    }

    public synchronized FileManagerFolder[] getRootFolders(SessionVO session) throws FileManagerException {
        User user = user(session);
        List<FileManagerFolder> roots = new ArrayList<FileManagerFolder>();
        for (Lc lc : data.enrolments(user))
            roots.add(toFolder(user, areas.get(lc), true));
        return roots.toArray(new FileManagerFolder[roots.size()]);
    }

    public synchronized FileManagerFolder readFolder(SessionVO session, String folderPath) throws FileManagerException {
        User user = user(session);
        return toFolder(user, folder(user, folderPath), true);
    }

    public synchronized FileManagerFile readFile(SessionVO session, String filePath) throws FileManagerException {
        return toFile(file(user(session), filePath));
    }

    public synchronized String[] getPermissions(SessionVO session, String filePath) throws FileManagerException {
        Item item = item(user(session), filePath);
        return item.permissions.toArray(new String[item.permissions.size()]);
    }

    public synchronized void updatePermissions(SessionVO session, String path, String[] permissions, boolean makePublic)
            throws FileManagerException {
        User user = user(session);
        Item item = item(user, path);
        modifies(user, item);
        if (permissions != null) {
            item.permissions.clear();
            item.permissions.addAll(Arrays.asList(permissions));
        }
        item.privateItem = !makePublic;
        touch(item);
    }

    public synchronized void copy(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite)
            throws FileManagerException {
        User user = user(session);
        Item folder = folder(user, destinationFolderPath);
        modifies(user, folder);
        for (int i = 0; i < itemPaths.length; i++) {
            Item item = item(user, itemPaths[i]);
            place(folder, copyOf(item), item.name, overwrite);
        }
    }

    public synchronized void move(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite)
            throws FileManagerException {
        User user = user(session);
        Item folder = folder(user, destinationFolderPath);
        modifies(user, folder);
        for (int i = 0; i < itemPaths.length; i++) {
            Item item = item(user, itemPaths[i]);
            modifies(user, item);
            notTop(item);
            place(folder, item, item.name, overwrite);
        }
    }

    public synchronized void delete(SessionVO session, String[] paths) throws FileManagerException {
        User user = user(session);
        for (int i = 0; i < paths.length; i++) {
            Item item = item(user, paths[i]);
            modifies(user, item);
            notTop(item);
            item.parent.children.remove(item.name);
            touch(item.parent);
        }
    }

    /** Copies each item beside itself as "Copy of &lt;name&gt;" ("Copy 2 of &lt;name&gt;", ... if taken). */
    public synchronized void duplicate(SessionVO session, String[] paths) throws FileManagerException {
        User user = user(session);
        for (int i = 0; i < paths.length; i++) {
            Item item = item(user, paths[i]);
            modifies(user, item);
            notTop(item);
            String name = "Copy of " + item.name;
            for (int n = 2; item.parent.children.containsKey(name); n++)
                name = "Copy " + n + " of " + item.name;
            place(item.parent, copyOf(item), name, false);
        }
    }

    public synchronized void rename(SessionVO session, String itemPath, String newName) throws FileManagerException {
        User user = user(session);
        Item item = item(user, itemPath);
        modifies(user, item);
        notTop(item);
        place(item.parent, item, name(newName), false);
    }

    public synchronized FileManagerFolder createFolder(SessionVO session, String folderPath) throws FileManagerException {
        User user = user(session);
        Item parent = parentFolder(user, folderPath);
        modifies(user, parent);
        Item folder = newItem(name(folderPath), user.name, true);
        place(parent, folder, folder.name, false);
        return toFolder(user, folder, true);
    }

    public synchronized void createFile(SessionVO session, String path, FileProperty[] properties) throws FileManagerException {
        User user = user(session);
        Item parent = parentFolder(user, path);
        modifies(user, parent);
        Item file = newItem(name(path), user.name, false);
        setProperties(file, properties);
        place(parent, file, file.name, false);
    }

    public synchronized void updateFileProperties(SessionVO session, String path, FileProperty[] properties)
            throws FileManagerException {
        User user = user(session);
        Item file = file(user, path);
        modifies(user, file);
        setProperties(file, properties);
        touch(file);
    }

    public synchronized DataHandler getFileContent(SessionVO session, String path) throws FileManagerException {
        Item file = file(user(session), path);
        return new DataHandler(new ByteArrayDataSource(file.content, FileTypeMap.getDefaultFileTypeMap().getContentType(file.name)));
    }

    /**
     * Stores the content, read during the call, as the file at the path; with
     * allowZipExtraction the entries of a zip archive are also unpacked into its folder.
     */
    public synchronized FileManagerFile upload(SessionVO session, String path, FileProperty[] properties, DataHandler content,
            boolean allowZipExtraction, boolean allowOverwrite) throws FileManagerException {
        User user = user(session);
        Item folder = parentFolder(user, path);
        modifies(user, folder);
        Item file = newItem(name(path), user.name, false);
        setProperties(file, properties);
        try {
            file.content = read(content.getInputStream());
            place(folder, file, file.name, allowOverwrite);
            if (allowZipExtraction && file.name.toLowerCase().endsWith(".zip"))
                unzip(user, folder, file.content, allowOverwrite);
        } catch (IOException e) {
            throw new FileManagerServiceException(null, "Cannot read the content of " + path + ": " + e.getMessage(), null, null);
        }
        return toFile(file);
    }

    private void unzip(User user, Item folder, byte[] zip, boolean overwrite) throws IOException, FileManagerException {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            String[] names = entry.getName().split("/");
            Item parent = folder;
            for (int i = 0; i < (entry.isDirectory() ? names.length : names.length - 1); i++) {
                Item sub = parent.children.get(names[i]);
                if (sub == null || !sub.isFolder())
                    place(parent, sub = newItem(names[i], user.name, true), names[i], overwrite);
                parent = sub;
            }
            if (!entry.isDirectory()) {
                Item file = newItem(names[names.length - 1], user.name, false);
                file.content = read(in);
                place(parent, file, file.name, overwrite);
            }
        }
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}

/*
 * Lists what a local folder shows: sub-folders plus the documents that pass filterType, hidden
 * names only with showHiddenFiles, sorted with folders first. A SearchDirectory instead yields
 * every matching document in its whole subtree, and a LocalMultiRootFolder yields one entry per
 * storage root.
 */
package com.fendavio.office.namager.util;

import com.fendavio.office.namager.FileFilterMenuView;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.file.FileSource;
import com.fendavio.office.namager.file.LocalMultiRootFolder;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.file.ManagedFile;
import com.fendavio.office.namager.file.SearchDirectory;
import com.fendavio.office.namager.file.VirtualLocalRootFile;
import com.tf.thinkdroid.common.util.FileTypeUtils;
import com.tf.thinkdroid.common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lists local folders: their sub-folders and the documents that pass filterType (one of
 * FileFilterMenuView.FILTER_*). Hidden entries (names starting with ".") only with
 * showHiddenFiles. A SearchDirectory lists the matching documents below its folder, a
 * LocalMultiRootFolder its storage roots.
 */
public class LocalFileSource implements FileSource {
    /**
     * Public and read on every listing, so a change shows on the next list call.
     */
    public boolean showHiddenFiles;
    /**
     * Compared against the FILTER_* values in accepts; any other value falls back to listing all
     * document types.
     */
    public int filterType = FileFilterMenuView.FILTER_ALL;

    public LocalFileSource(boolean showHiddenFiles) {
        this.showHiddenFiles = showHiddenFiles;
    }

    @Override
    public ArrayList<ManagedFile> list(AbstractFile directory, int sortBy) {
        ArrayList<ManagedFile> files = new ArrayList<>();
        // Roots are returned in their stored order and never sorted.
        if (directory instanceof LocalMultiRootFolder) {
            for (LocalFile root : ((LocalMultiRootFolder) directory).roots) {
                files.add(new VirtualLocalRootFile(root));
            }
            return files;
        }
        if (directory instanceof SearchDirectory) {
            SearchDirectory search = (SearchDirectory) directory;
            // The query is lower-cased once here; search lower-cases each name the same way, which
            // makes matching case-insensitive.
            search(new File(search.getPath()), search.query.toLowerCase(Locale.ROOT), files);
        } else {
            // listFiles gives null for a missing or unreadable folder, which yields an empty list
            // rather than an error.
            File[] children = new File(directory.getPath()).listFiles();
            if (children != null) {
                for (File child : children) {
                    // Folders always pass the type filter; only hidden ones are dropped, unless
                    // showHiddenFiles.
                    if (isShown(child) && (child.isDirectory() || accepts(child.getName()))) {
                        files.add(new LocalFile(child.getPath()));
                    }
                }
            }
        }
        // Search results are sorted the same way, so they follow the chosen order too.
        files.sort(comparator(sortBy));
        return files;
    }

    /**
     * Walks the whole subtree depth first, adding documents whose name contains the query; folders
     * themselves are never added, only searched.
     */
    private void search(File dir, String query, ArrayList<ManagedFile> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A hidden folder is skipped with everything below it, unless showHiddenFiles.
            if (!isShown(child)) {
                continue;
            }
            if (child.isDirectory()) {
                search(child, query, found);
            } else if (accepts(child.getName()) && child.getName().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(new LocalFile(child.getPath()));
            }
        }
    }

    private boolean isShown(File file) {
        // Only the leading dot counts: ".git" is hidden, "a.txt" is not.
        return showHiddenFiles || !file.getName().startsWith(".");
    }

    private boolean accepts(String name) {
        String extension = FileUtils.getExtension(name);
        boolean office = FileTypeUtils.isWrite(extension) || FileTypeUtils.isCalc(extension) || FileTypeUtils.isShow(extension);
        switch (filterType) {
            case FileFilterMenuView.FILTER_PDF:
                return FileTypeUtils.isPdf(extension);
            case FileFilterMenuView.FILTER_HWP:
                return FileTypeUtils.isHwp(extension);
            case FileFilterMenuView.FILTER_OFFICE:
                return office;
            default:
                // FILTER_ALL and any other value: office documents, PDF and HWP together.
                return office || FileTypeUtils.isPdf(extension) || FileTypeUtils.isHwp(extension);
        }
    }

    /**
     * Folders first; then by name (A-Z), date (newest first), size (largest first) or type
     * (extension, then name).
     */
    private static Comparator<ManagedFile> comparator(int sortBy) {
        // compareToIgnoreCase ignores case but not accents or locale, so it is a plain character
        // order.
        Comparator<ManagedFile> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        Comparator<ManagedFile> order;
        if (sortBy == SORT_BY_DATE) {
            // Arguments are swapped for newest first: if a changed after b, compare(b, a) is
            // negative and a comes first.
            order = (a, b) -> Long.compare(b.getLastModified(), a.getLastModified());
        } else if (sortBy == SORT_BY_SIZE) {
            // Swapped likewise, so the largest comes first.
            order = (a, b) -> Long.compare(b.getSize(), a.getSize());
        } else if (sortBy == SORT_BY_TYPE) {
            // Only the extension is compared here; names with the same extension are then ordered
            // by the final name tie-break.
            order = (a, b) -> FileUtils.getExtension(a.getName()).compareToIgnoreCase(FileUtils.getExtension(b.getName()));
        } else {
            // Any other sortBy value sorts by name.
            order = byName;
        }
        // true ranks above false in Boolean.compare, so with b swapped in first a folder a gives a
        // negative result and goes before a file b.
        Comparator<ManagedFile> foldersFirst = (a, b) -> Boolean.compare(b.isDirectory(), a.isDirectory());
        // Name is the last tie-break, so equal dates, sizes or extensions still come out in a
        // fixed A-Z order.
        return foldersFirst.thenComparing(order).thenComparing(byName);
    }
}

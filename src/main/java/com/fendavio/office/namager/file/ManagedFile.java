package com.fendavio.office.namager.file;

/**
 * A file that a FileSource hands out and the manager lists, copies and caches thumbnails for.
 */
public interface ManagedFile extends AbstractFile {
}

/*
 * A checked exception carrying only a message; callers must catch or declare it.
 */
package com.fendavio.office.namager;

/**
 * A file operation failed, e.g. because the file is gone or cannot be read or written.
 */
public class FileException extends Exception {
    public FileException(String message) {
        super(message);
    }
}

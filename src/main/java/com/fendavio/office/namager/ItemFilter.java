package com.fendavio.office.namager;

import android.app.Activity;

import com.fendavio.office.namager.file.AbstractFile;

import java.util.ArrayList;

/**
 * A FileOperator in front of another one that keeps folders out of share and send; the list
 * adapter asks it which row actions to offer.
 */
public class ItemFilter implements FileOperator {
    private final FileOperator operator;

    public ItemFilter(FileOperator operator) {
        this.operator = operator;
    }

    @Override
    public boolean canShare(AbstractFile file) {
        return !file.isDirectory() && operator.canShare(file);
    }

    @Override
    public boolean canSend(AbstractFile file) {
        return !file.isDirectory() && operator.canSend(file);
    }

    @Override
    public void delete(ArrayList files) throws FileException {
        operator.delete(files);
    }

    @Override
    public void send(ArrayList files) throws FileException {
        operator.send(files);
    }

    @Override
    public void open(Activity activity, AbstractFile file) throws FileException {
        operator.open(activity, file);
    }
}

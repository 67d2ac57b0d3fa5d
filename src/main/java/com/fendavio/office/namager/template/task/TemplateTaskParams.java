/*
 * Input to NewFileTask.createFile: which module's template to copy.
 */
package com.fendavio.office.namager.template.task;

/**
 * What NewFileTask creates: the module ("write", "calc" or "show") and the template type, 0 for
 * the blank template.
 */
public class TemplateTaskParams {
    public String module;
    public int type;
}

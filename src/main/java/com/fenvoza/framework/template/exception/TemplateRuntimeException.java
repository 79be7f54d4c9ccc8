/*
 * Template execution error whose constructors build the message from plain text or from a cause's
 * message. The message can be prefixed with the template file name and a localized
 * "Staticize.ErrorOnLine" text taken from the failing command or tag.
 */
package com.fenvoza.framework.template.exception;

import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractTag;
import com.fenvoza.framework.template.ITemplateCommand;

public class TemplateRuntimeException extends TemplateException {
    private static final long serialVersionUID = 1L;

    public TemplateRuntimeException(String msg) {
        super(msg);
    }

    public TemplateRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * A null command leaves only a leading space before the cause's message, and a cause with no
     * message adds the text "null".
     */
    public TemplateRuntimeException(Throwable cause, ITemplateCommand command) {
        super((command == null ? "" : command.getUrlFile() + " "
                + Lang.get("Staticize.ErrorOnLine", command.getStartLineNo())) + " " + cause.getMessage(), cause);
    }

    public TemplateRuntimeException(Throwable cause, AbstractTag tag) {
        super((tag == null ? "" : tag.getUrlFile() + " "
                + Lang.get("Staticize.ErrorOnLine", tag.getStartLineNo())) + " " + cause.getMessage(), cause);
    }

    /**
     * Unlike the Throwable forms, no cause is attached here.
     */
    public TemplateRuntimeException(String msg, AbstractTag tag) {
        super((tag == null ? "" : tag.getUrlFile() + " "
                + Lang.get("Staticize.ErrorOnLine", tag.getStartLineNo())) + " " +msg);
    }

    public TemplateRuntimeException(String msg, ITemplateCommand command) {
        super((command == null ? "" : command.getUrlFile() + " "
                + Lang.get("Staticize.ErrorOnLine", command.getStartLineNo())) + " " +msg);
    }

}

/*
 * Builds the argument list for a qt-faststart process: the executable comes first, then the
 * arguments added by later calls, in call order.
 */
package com.fenvoza.framework.media;

import com.fenvoza.framework.config.AppDataPath;
import com.fenvoza.framework.security.SystemInfo;
import com.fenvoza.framework.utility.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FastStartCommandBuilder {

    private List<String> commands = new ArrayList<String>();

    public List<String> getCommandList() {
        // The field itself is returned, so any change the caller makes to the list shows up in the
        // builder.
        return this.commands;
    }

    public void addFastStartCommand() {
        addFastStartCommand(null);
    }

    public void addFastStartCommand(String fastStartPath) {
        String fileName = "qt-faststart";
        if (SystemInfo.isWindows()) {
            if (StringUtil.isEmpty(fastStartPath)) {
                // On Windows with no path given, the bundled executable is used, wrapped in double
                // quotes; other systems ignore fastStartPath and keep the bare name.
                fileName = "\"" + AppDataPath.getValue() + "tools/qt-faststart.exe\"";
            } else {
                fileName = fastStartPath;
            }
        }
        commands.add(fileName);
    }

    public void addCommand(String command) {
        commands.add(command);
    }

}

package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * A named credential setting passed to an authentication module at login.
 */
public class SettingVO implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

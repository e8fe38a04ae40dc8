/*
 * Holds one path string, read through getPath.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * The address of an uploaded file.
 */
public class PathBean implements Serializable {
    public String path;

    public String getPath() {
        return path;
    }
}

/*
 * Holds nested enums: one of event categories and three of action kinds, each set fixed at compile
 * time.
 */
package com.cytavio.JackpotScratch;

public class TrackerConstants {

    public enum Category {
        ACTIVITY,
        UI,
        NET,
        APP
    }

    public enum AppAction {
        SET,
        GET,
        FAIL
    }

    public enum NetAction {
        UPLOAD,
        DOWNLOAD
    }

    public enum UIAction {
        CLICK,
        LONG_CLICK,
        SELECT
    }

}

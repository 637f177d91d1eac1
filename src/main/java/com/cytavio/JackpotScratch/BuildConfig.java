package com.cytavio.JackpotScratch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.lanmerex.tlog;

public final class R {
    private R() {
    }
}

package com.google.mlkit.nl.languageid.internal;

import app.logging.encode.LogRecord;

/**
 * Stand-in for the language-identification module's log-record source (ML Kit language-id is not
 * served): hands the logger the record of one throttled event.
 */
public interface LogRecordSource {
    LogRecord getRecord();
}

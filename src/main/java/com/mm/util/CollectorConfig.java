package com.mm.util;

/**
 * Subclass of StringFieldCollector that holds the flag read by its
 * traversal.
 */
public class CollectorConfig extends StringFieldCollector
{
    /** Flag read by StringFieldCollector; a non-zero value changes its traversal. */
    public static int skipChecks;
}

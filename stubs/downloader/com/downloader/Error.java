/*
 * Stand-in for the PRDownloader library (com.downloader), which no registry here serves: only
 * the members that CategoryImage calls.
 */
package com.downloader;

/**
 * A failed download: the connection failed, the server answered with an error status, or the
 * file could not be written. Its caller reads no details.
 */
public class Error {
}

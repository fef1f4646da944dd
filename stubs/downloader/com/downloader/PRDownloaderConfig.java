/*
 * Stand-in for the PRDownloader library (com.downloader), which no registry here serves: only
 * the members that CategoryImage calls.
 */
package com.downloader;

public class PRDownloaderConfig {
    int readTimeout = 20_000;
    int connectTimeout = 20_000;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();

        /**
         * Accepted, but this stand-in keeps no database: an interrupted download starts over.
         */
        public Builder setDatabaseEnabled(boolean enabled) {
            return this;
        }

        /** In milliseconds. */
        public Builder setReadTimeout(int readTimeout) {
            config.readTimeout = readTimeout;
            return this;
        }

        /** In milliseconds. */
        public Builder setConnectTimeout(int connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return config;
        }
    }
}

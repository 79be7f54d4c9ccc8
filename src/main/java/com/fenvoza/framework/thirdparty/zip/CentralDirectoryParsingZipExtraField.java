package com.fenvoza.framework.thirdparty.zip;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipExtraField;

/**
 * Marker stronger iterface implemented by extra fields that can reliably
 * parse the data from the central directory.
 */
public interface CentralDirectoryParsingZipExtraField extends ZipExtraField {
    /**
     * Populate data from this array as if it was in central directory
     * data.
     *
     * @param buffer the buffer to read data from
     * @param offset offset into buffer to read data
     * @param length the length of data
     */
    void parseFromCentralDirectoryData(byte[] buffer, int offset,
                                       int length)
            throws ZipException;
}

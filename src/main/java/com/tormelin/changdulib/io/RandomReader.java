package com.tormelin.changdulib.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * Random-access reading of a book file.
 */
public class RandomReader extends RandomAccessFile {

    public RandomReader(File file) throws FileNotFoundException {
        super(file, "r");
    }
}

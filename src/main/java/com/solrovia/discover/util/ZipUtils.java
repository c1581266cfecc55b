/*
 * Extracts each file entry of a zip archive into one target folder and skips directory entries.
 * The folder is created first if it is missing. Any exception ends the extraction and is only
 * printed.
 */
package com.solrovia.discover.util;

import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	public static final String zipSuffix = ".zip";
	/**
	 * The emoji folder path, built under SystemConst.PLUGIN_FILE.
	 */
	public static final String emojiDir=SystemConst.PLUGIN_FILE + "emoji";
	public static void unzip(String zipFilePath, String folderPath) {

		try {

			try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(

			zipFilePath))) {

			ZipEntry zipEntry;

			String szName = "";
			File fileP=new File(folderPath);
			if(!fileP.exists()){
				 fileP.mkdirs();
			}
			while ((zipEntry = inZip.getNextEntry()) != null) {

				szName = zipEntry.getName();

				if (!zipEntry.isDirectory()) {

					// entries are flattened into the target folder by their file name
					File file = new File(szName);
					file = new File(folderPath + File.separator + file.getName());
					
					// Entries that share a file name after flattening overwrite each other; the
					// last one read wins.
					file.createNewFile();

					try (FileOutputStream out = new FileOutputStream(file)) {

					byte[] buffer = new byte[1024];

					int len;

					// A read of -1 marks the end of the current entry, not the end of the archive,
					// so the outer loop continues with getNextEntry.
					while ((len = inZip.read(buffer)) != -1) {

						out.write(buffer, 0, len);

						out.flush();

					}

					out.close();
					}

				}
				
			}

			inZip.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Static file helpers built on java.io.File: recursive directory removal, delete-then-recreate
 * wiping, whole-file reads and writes, and an existence check. The boolean helpers return false
 * for a null path instead of throwing, while the byte read and write methods pass IOException to
 * the caller.
 */
package com.cytavex.tools.data.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	
	/**
	 * Returns true only when every entry below the path and the directory itself were deleted; a
	 * null, missing or non-directory path gives false. Subdirectories are emptied by recursion
	 * first, since File.delete refuses a non-empty directory.
	 */
	public static boolean deleteDirectory(String path)
    {
        if( path == null ) {
            return false;
        }

        File directory = new File(path);
        boolean success = false;

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            boolean allDeleted = true;

            if (files != null) {
                for (File file: files) {
                    boolean deleted;
                    if (file.isFile()) {
                        deleted = file.delete();
                    }
                    else {
                        deleted = deleteDirectory(file.getAbsolutePath());
                    }

                    if (!deleted) {
                        allDeleted = false;
                    }
                }
            }

            // The directory delete is tried even after a child failed, and success then still
            // reports false.
            if (directory.delete()) {
                success = allDeleted;
            }
        }

        return success;
    }

    /**
     * The result reflects only the first delete; errors while re-creating, syncing and removing
     * the file again are swallowed.
     */
    public static boolean wipeFile(String filePath) {

        if (filePath == null) {
            return false;
        }

        File file = new File(filePath);
        boolean success = file.delete();

        if (success) {
            // Not actually wipe but re-create empty file
            try {
                file.createNewFile();
                
            	final FileOutputStream fos = new FileOutputStream(file);
				fos.getFD().sync();
			    fos.close();
			    
			    file.delete();
            } catch (IOException e) {
            	e.getMessage();
            }
        }

        return success;
    }
	
	public final static byte[] readFileBytes( String fileName ) throws IOException
	{
		byte data[];
		
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream( fileName );
				 
			byte chunk[] = new byte[128];
			int len = 0;
			// Reads in 128-byte chunks until read returns 0 or -1, so a 300-byte file arrives as
			// 128, 128 and 44 bytes.
			while( (len=fis.read(chunk,0,chunk.length)) > 0 ){
				bs.write(chunk, 0, len);
			}
			data = bs.toByteArray();
		} catch (IOException e) {
			throw e;
		} finally {
			if( fis != null ) 
				try { fis.close(); } catch (Exception e) {}
			try { bs.close(); } catch ( Exception e ) {}
		}
		
		return data;
	}

	public final static void writeFileBytes( String fileName, byte data[] ) throws IOException
	{
		FileOutputStream fos = null;
		try {
			final File f = new File(fileName);
			if (!f.exists()){
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			
			// Opening without append truncates an existing file, so afterwards it holds exactly
			// data.
			fos = new FileOutputStream( fileName );
			fos.write( data );

		} catch (IOException e) {
			throw e;
		} finally {
			if( fos != null ) 
				try { fos.close(); } catch(Exception e) {}
		}
	}

	public final static boolean fileExists(String fileName) {
		
		if( fileName == null )
			return false;
		
		boolean ret;
		try {
			// A SecurityException or other failure from exists is reported as false.
			ret = new File(fileName).exists();
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}
}

package com.cytavex.tools.security;

import android.content.Context;
import android.util.Log;

import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.data.utils.SecuLog;
import com.cytavex.tools.security.utils.CUtils;
import com.cytavex.tools.security.utils.Generator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Stores encrypted entries in a private directory, using the native DataLib and a key kept
 * in an encrypted configuration.
 */
public class CryptoManager {
	// static helping fields
	private static CryptoManager instance = null;
	private static boolean nativeLoaded = false;
	private static final String KEY_KEYPART = "klmno";
	
	// class useful informations
	private boolean closed = false;
	private boolean locked = false;
	private HashMap<String, Object> config = null;
	private Context context = null;
	private String dataDir = null;
	private String primaryConfigPath = null;
	private String backupConfigPath = null;	
	
	/**
	 * Any failure while loading the config is rethrown as a plain Exception carrying only the
	 * message.
	 */
	private CryptoManager(Context ctx, String dataDir) throws Exception {
		context = ctx.getApplicationContext();
		
		this.dataDir = dataDir;
		
		// prepare the config
		try {
			loadConfig();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Error of initialization: " + e.getMessage());
		}
	}
		
	/**
	 * Returns null when the config has no table of entries or no entry for this name.
	 */
	private CryptedFile getCryptedFile(String fileName) {
		HashMap<String, CryptedFile> cryptedFiles = (HashMap<String, CryptedFile>) config.get("fghij");
		
		if (cryptedFiles == null)
			return null;
		
		return cryptedFiles.get(fileName);
	}
	
	/**
	 * Gets a fixed, app specific name for a config file.
	 * Changing the seed would make old files not openable anymore.
	 * @param ctx context needed for package name
	 * @param primary should get the first seed
	 * @return configuration file's name
	 */
	private static String computeFileHash(Context ctx, boolean primary) {
		// Changing this seed changes both config file names, so existing configs could no longer
		// be found.
		String seed = ctx.getPackageName() + "327fbaPo"; // don't touch in future!
		
		byte[] digest = CUtils.nMSRaw(seed.getBytes());
		
		if (!primary)
			digest = CUtils.nMSRaw(digest);
		
		StringBuffer hexString = new StringBuffer();
	    for (int i=0;i<digest.length;i++) {
	    	// Bytes below 0x10 give a single hex digit with no padding; the name must stay built
	    	// this way to find existing files.
	    	hexString.append(Integer.toHexString(0xFF & digest[i]));
	    }
		return hexString.toString();
	}

	/**
	 * Loads and validates the native library once.
	 * @param ctx 
	 * @return is library loaded
	 */
	private static synchronized boolean loadNativeLibrary(Context ctx) {
		if (!nativeLoaded) 
		{
			try {
				SecuLog.log("will load with System.loadLibrary");
				System.loadLibrary("lgys");
				SecuLog.log("load done");
				// The library counts as loaded only if the native check also passes; a failed
				// check is retried on the next call.
				nativeLoaded =va(ctx);
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
				SecuLog.log("unsatisfied link error : " + e.getMessage());
				try {
					// fall back to a copy of the library in the app's files directory
					SecuLog.log("will load with System.load : "+ ctx.getFilesDir().getAbsolutePath() +"/"+ "liblgys.so");
					// Used only when the library cannot be loaded by name.
					System.load(ctx.getFilesDir().getAbsolutePath() +"/"+ "liblgys.so");
					nativeLoaded =va(ctx);
				} catch (UnsatisfiedLinkError e2) {
					e2.printStackTrace();
					SecuLog.log("unsatisfied link error 2 : " + e2.getMessage());
				}
			}
		}
		return nativeLoaded;
	}
	
	/**
	 * The caller owns the returned key bytes and should zero them; throws if the key cannot be
	 * derived or decrypted.
	 */
	private byte[] getKey() {
		// obtain key hashBytes
		byte[] hashBytes = Generator.computeKeyHash(context, config);
		
		if (hashBytes == null)
			throw new IllegalStateException("Could not retrieve key");
		
		// decrypt on-disk key with key from hashBytes
		byte[] keyBytes = CUtils.decryptFile(hashBytes, null, getFilePath((String)config.get("abcde")));
		// wipe hashBytes
		Arrays.fill(hashBytes,(byte)0);
		
		if (keyBytes == null)
			throw new IllegalStateException("Could not retrieve key");
		
		return keyBytes;
	}
	
	/**
	 * Loads the config from disk, or creates a new one if none could be read.
	 */
	@SuppressWarnings("unchecked")
	private void loadConfig() throws IOException {
		// temp object config read variables
		byte[] data = null;
		ObjectInputStream ois = null;
		// Set when a config file exists but cannot be decrypted or deserialized.
		boolean corruptedConf = false;
		
		// prepare directory, so that it creates it if needed
		File f = new File(dataDir);
		// The directory must exist before the config file paths are used.
		if(!f.exists()) {
			f.mkdirs();
		}
		
		// Prepare path
		primaryConfigPath = getFilePath(computeFileHash(context,true));
		backupConfigPath = getFilePath(computeFileHash(context,false));
		
		// Read primary conf
		if (FileUtils.fileExists(primaryConfigPath)) {
			// Read and decrypt conf
			data = CUtils.decryptFile(Generator.getConfigKey(context), null, primaryConfigPath);
		
			ois = null;
			try {
				// Instantiate objects
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);			
				// Read data from content
				config = (HashMap<String, Object>) ois.readObject();
				ois.close();
			}
			catch (Exception e) {
				Log.e("CryptoManager", "conf1 corrupted, data size " + ((data != null)?data.length:"null"));
				e.getMessage();
				corruptedConf = true;
			}
			finally {
				if (ois != null)
					ois.close();
				
				if (data != null)
					Arrays.fill(data, (byte) 0);
			}
		}
		
		// Fall back to the backup conf
		if (corruptedConf && FileUtils.fileExists(backupConfigPath))
		{
			// The backup is tried only when the primary exists and is unreadable; a missing
			// primary skips straight to creating a new config.
			corruptedConf = false;
			
			// Read and decrypt conf
			data = CUtils.decryptFile(Generator.getConfigKey(context), null, backupConfigPath);
			
			ois = null;
			try {
				// Instantiate objects
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);			
				// Read data from content
				config = (HashMap<String, Object>) ois.readObject();
				ois.close();
			}
			catch (Exception e) {
				Log.e("CryptoManager", "conf2 corrupted, data size " + ((data != null)?data.length:"null"));
				e.getMessage();
				corruptedConf = true;
			}
			finally {
				if (ois != null)
					ois.close();
				
				if (data != null)
					Arrays.fill(data, (byte) 0);
			}
		}
				
		// if corruptedConf then create new config files - files right now are defined, config is null so it will be recreated
		if (corruptedConf)
		{
			// Both files are wiped only if the backup also failed; the config is then recreated
			// below and written to both paths.
			FileUtils.wipeFile(primaryConfigPath);
			FileUtils.wipeFile(backupConfigPath);
		}
		
		// Also reached on first run, when neither file exists.
		if (config == null) // previous read was not a success, probably config is corrupted or these are first config
		{
			// Basic initialization of the config hashmap structure
			config = new HashMap<String, Object>();
			
			// Name of the on-disk key file
			config.put("abcde", Generator.randomString(32));
			// Basic crypted "cryptedFiles" key part
			config.put(KEY_KEYPART, Generator.randomString(128));
			// HashMap of manager's crypted files
			config.put("fghij", new HashMap<String, CryptedFile>());
			
			// write config to disk
			saveConfig();
			
			// Create the actual key, encrypt it with disk key and save it
			byte[] diskKey = Generator.randomBytes(32);			
			
			// obtain key hash
			byte[] hashBytes = Generator.computeKeyHash(context, config);
			
			if (hashBytes == null)
				throw new IllegalStateException("Could not create key");
			
			if (!CUtils.encryptToFile(hashBytes, null, diskKey, getFilePath((String)config.get("abcde"))))
				throw new IllegalStateException("Could not create key");	
		}
	}

	/**
	 * Writes the same bytes to both paths so either can restore the config; false when the
	 * primary copy, the one loadConfig reads first, could not be written.
	 */
	private synchronized boolean saveConfig() {
		if (closed)
			return false;
		
		// prepare for object writing
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		
		// Create data object
		try {
			// Instantiate objects
			oos = new ObjectOutputStream(baos);
			
			// Write data to content
			oos.writeObject(config);
			oos.flush();
			
			// Encrypt and write on disk
			byte[] content = baos.toByteArray();
			
			// Write crypted content in both config save paths
			boolean saved = CUtils.encryptToFile(Generator.getConfigKey(context), null, content, primaryConfigPath);
			CUtils.encryptToFile(Generator.getConfigKey(context), null, content, backupConfigPath);
			
			Arrays.fill(content, (byte)0);
			return saved;
		}
		catch (Exception e) {
			e.getMessage();
		}
		finally {
			if (oos != null) {
				try {
					oos.close();
				}
				catch (Exception e) {
					e.getMessage();
				}
			}
		}		
		return false;
	}
	
	/**
	 * Loads the native library and creates the shared instance.
	 * @param ctx context
	 * @param cryptoManagerDataDir private writable path used to save files
	 * @throws Exception if the configuration cannot be initialized
	 */
	public static synchronized void init(Context ctx, String cryptoManagerDataDir) 
			throws Exception{
		// if instance already exists, it has already been initialized
		if (instance != null)
			return;
		
		// Load native
		if (!loadNativeLibrary(ctx))
			throw new IllegalStateException("DataLib not activated!");

		// Create or retrieve and open config
		instance = new CryptoManager(ctx, cryptoManagerDataDir);		
	}
	
	/**
	 * Saves the config even when no entry matched.
	 */
	public synchronized void deleteEntry(String fileName) {
		// retrieve crypted file
		CryptedFile cf = getCryptedFile(fileName);
		
		// if it exists
		if (cf != null) {
			// delete it from disk
			FileUtils.wipeFile(getFilePath(cf.getRandomName1()));
			FileUtils.wipeFile(getFilePath(cf.getRandomName2()));
			
			// delete it from config
			@SuppressWarnings("unchecked")
			HashMap<String, CryptedFile> cryptedFiles = (HashMap<String, CryptedFile>) config.get("fghij");
			
			if (cryptedFiles != null)
				cryptedFiles.remove(fileName);
		} 
		
		saveConfig();
	}
	
	public byte[] encryptWithRsa(byte[] content, Key key){
		byte[] val = null;
		
		try{
			if(key != null) {
				val = CUtils.encrypt("RSA", "ECB", "PKCS1Padding", key, null, content);
			} else {
				throw new NullPointerException("A key must be provided !");
			}
		} catch(Exception e) {
			e.getMessage();
		}
		return val;
	}
	
	
	/**
	 * True if either copy of the entry's file is still on disk.
	 */
	public boolean hasEntry(String fileName){
		CryptedFile cf = getCryptedFile(fileName);
		if (cf == null) return false;
		
		return (FileUtils.fileExists(getFilePath(cf.getRandomName1())) ||
			  FileUtils.fileExists(getFilePath(cf.getRandomName2())));
	}
	
	/**
	 * Returns null when the entry is unknown, unreadable or empty; the key is always zeroed before
	 * returning.
	 */
	public synchronized byte[] readEntry(String fileName, boolean useStateManager) {
		
		CryptedFile cf = null;
		byte[] content = null, key = null;
		
		try {
			// retrieve crypted file
			cf = getCryptedFile(fileName);
			
			if (cf == null)
				return null;
			
			// obtain key, then read and decrypt file
			if (!useStateManager) {
				key = getKey();
				// An odd save count reads the first copy and an even count reads the second.
				content = CUtils.decryptFile(key, null, getFilePath((cf.getSaveCount()%2 == 1?cf.getRandomName1():cf.getRandomName2())));
			}
			// When useStateManager is true content stays null here, so this branch always runs.
			if (content == null || content.length <= 0) {
				// content is empty, read the file again with a fresh key
				key = getKey();
				content = CUtils.decryptFile(key, null, getFilePath((cf.getSaveCount()%2 == 0?cf.getRandomName2():cf.getRandomName1())));
				if (content == null || content.length <= 0) return null;
			}
		} catch (Exception e) {
			e.getMessage();
			
			content = null;
		} finally {
			if (key != null)
				Arrays.fill(key, (byte)0);
		}
		// return content
		return content;
	}
	
	/**
	 * Keeps up to two copies per entry, each under a fresh random name; the old file is wiped only
	 * after the new one is written.
	 */
	public synchronized boolean writeEntry(byte[] content, String fileName) {
		if (closed)
			return false;
		
		byte[] diskKey = null;
		
		try {
			// retrieve encryption key
			diskKey = getKey();
		
			// retrieve crypted file
			CryptedFile cf = getCryptedFile(fileName);
		
			if (cf == null) {
				// create crypted file
				cf = new CryptedFile();
				cf.setName(fileName);
			
				// add it
				@SuppressWarnings("unchecked")
				HashMap<String, CryptedFile> cryptedFiles = (HashMap<String, CryptedFile>) config.get("fghij");
			
				if (cryptedFiles != null)
					cryptedFiles.put(fileName, cf);
				else
					return false;
			}
		
			// generate a new random file name
			String fn = Generator.randomString(32);
			
			// write to disk
			if (cf.getSaveCount()%2 == 0) // using randomname1 as target even and randomname2 for odd
			{
				if (CUtils.encryptToFile(diskKey, null, content, getFilePath(fn)))
				{
					FileUtils.wipeFile(getFilePath(cf.getRandomName1()));
					
					// save it in config
					cf.setRandomName1(fn);
					cf.setSaveCount(cf.getSaveCount()+1);
					if (!saveConfig())
						return false;
				}
				else
				{
					// A failed write clears the first name and saves the config before returning
					// false.
					cf.setRandomName1(null);
					saveConfig();
					return false;
				}
			}
			
			// On the first save (count 0 failing the branch above can't happen), and after any
			// even save, the count is now odd, so the second copy is written as well.
			if (cf.getSaveCount() == 0 || cf.getSaveCount()%2 == 1) // after an even save the second copy is written too
			{
				// generate a new random file name
				fn = Generator.randomString(32);
				
				// A new key is fetched here; the earlier one is not zeroed before this assignment.
				diskKey = getKey();
				
				if (CUtils.encryptToFile(diskKey, null, content, getFilePath(fn)))
				{
					FileUtils.wipeFile(getFilePath(cf.getRandomName2()));
					
					// save it in config
					cf.setRandomName2(fn);
				}
				else
					cf.setRandomName2(null);
				
				// Example: count 0 becomes 1 in the first block, then 2 here, so both copies hold
				// the same content after one call.
				if (cf.getSaveCount() != 0)
					cf.setSaveCount(cf.getSaveCount()+1);
				
				if (!saveConfig())
					return false;
			}
						
			return true;
		}
		catch (Exception e) {
			e.getMessage();
		}
		finally {
			if (diskKey != null)
				Arrays.fill(diskKey, (byte)0);
		}
		
		return false;
	}
	
	/**
	 * Entry and config files all sit directly in the data directory.
	 */
	private String getFilePath(String fileName)
	{
		return dataDir + File.separator + fileName;
	}

	/**
	 * Returns null until init has succeeded.
	 */
	public static synchronized CryptoManager getInstance() {
		return instance;
	}
	
	/**
	 *  Native check run after loading the library.
	 *  @param appCont a valid Context object
	 *  @return true if the library can be used
	 */
	private static native boolean va(Context appCont);
}

package com.ralnoro.ibiomatics.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.server.UID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IbioSpooledStream provides a method of spooling data transfers
 * before reading/writing to the actual target file.  Data can be buffered in memory
 * up to a set maximum before switching to a file-based implementation.  Temporary
 * files with generated names are deleted when the object is finalized.
 * <br>
 * It behaves very closely to a standard <code>OutputStream</code>, with some additional 
 * methods for raw data access.
 */
public class IbioSpooledStream extends OutputStream 
{
	private final static String CLASS_NAME = IbioSpooledStream.class.getName();
	private final static Log logger = LogFactory.getLog(CLASS_NAME);
	private ByteArrayOutputStream baos;
	private File spoolFile;
	private BufferedOutputStream spoolFileBufferedStream;
	private String fname = null;
	private int inMemoryLimit = 1048576; // 1024k in memory default size
	private String tmpDir = null;
	
	private final static String memMaxProp = "ibiomatics.util.spoolfile.inmemorylimit";
	private final static String tmpDirProp = "ibiomatics.platform.temp.area";
	
	
	/**
	 * The data is stored in a ByteArrayOutputStream
	 */
	public final static int SPOOLMODE_INMEMORY = 0;
	
	/**
	 * The data is stored in a temporary file
	 */
	public final static int SPOOLMODE_FILE = 1;
	
	/**
	 * Indicates where the data is currently stored
	 */
	private int spoolMode;
	
	/**
	 * number of bytes in the stream
	 */
	private int size = 0;
		
	/**
	 * Indicates whether the temporary file should be deleted upon 
	 * garbage collection
	 */
	private boolean deleteOnExit = true;
	
	/**
	 * Contains the stream to be read from
	 */
	private InputStream readBuffer = null;
	
	
	/**
	 * Builds a spooled stream whose contents start in-memory 
	 * and spool out to a temporary file if more than a predefined 
	 * number of bytes are written.
	 * <br>
	 * The underlying temporary file name will be automatically determined
	 * and assigned to <code>fname</code>
	 * <br>
	 * The temporary directory will be determined as follows:
	 * <ol>
	 * <li>platform property <code>ibiomatics.platform.temp.area</code> via <code>Platform</code> if
	 *     the platform class is available</li>
	 * <li>for Windows: <code>C:\temp</code></li>
	 * <li>for *nix: <code>/tmp</code></li>
	 * </ol>
	 */
	public IbioSpooledStream() 
	{		
		this(""); // use empty filename
	}
	
	/**
	 * Builds a spooled stream that spools into the specified file.
	 * If no filename is given, contents start in-memory and spool 
	 * out to a generated temporary file when more than a 
	 * predefined number of bytes are written.
	 * <br>
	 * The temporary directory will be determined as follows:
	 * <ol>
	 * <li>platform property <code>ibiomatics.platform.temp.area</code> via <code>Platform</code> if
	 *     the platform class is available</li>
	 * <li>for Windows: <code>C:\temp</code></li>
	 * <li>for *nix: <code>/tmp</code></li>
	 * </ol>
	 */
	public IbioSpooledStream(String filename)
	{
		logger.trace("Constructing IbioSpooledStream instance");
		spoolMode = SPOOLMODE_INMEMORY; // default to beginning in-memory
		fname = filename;
		try
		{			
			// The platform class is looked up by name so this utility still works when it is
			// absent; any failure here leaves tmpDir null and inMemoryLimit at its default.
			Class platformClass = Class.forName("com.ralnoro.ibiomatics.platform.Platform");
			if (platformClass != null)
			{
				Object platform = platformClass.newInstance();
				Class[] parmTypes = new Class[1];
				parmTypes[0] = Class.forName("java.lang.String"); 			
				Method getPropertyMethod = platformClass.getMethod("getProperty",parmTypes);
				if (getPropertyMethod != null)
				{							
					Object[] args = new Object[1];
					args[0] = tmpDirProp;
					tmpDir = (String) getPropertyMethod.invoke(platform, args);
					args[0] = memMaxProp;
					// A missing or non-numeric property makes parseInt throw, which the generic
					// catch swallows, keeping the 1048576-byte default while tmpDir may already be
					// set.
					inMemoryLimit = Integer.parseInt((String) getPropertyMethod.invoke(platform, args));
				}
			}
		}
		catch (InvocationTargetException e)
		{
			logger.error("Exception: ", e);
		}
		catch (Exception e)
		{
			// ignore errors
		}			
		// set defaults if none of this worked.
		if (tmpDir == null || tmpDir.trim().length() == 0)
		{
			// Only the separator decides the default directory: "/" gives /tmp, anything else
			// gives C:\temp.
			if (File.separator.equals("/")) tmpDir = "/tmp";
			else tmpDir = "C:\\temp";
		}
		tmpDir = tmpDir.trim();
			
		if (fname == null || fname.trim().length() == 0)
		{ // no filename specified; generate a random one and assume that it is temporary
			UID uid = new UID();
			// Colons are replaced because they are not legal in file names on every platform; the
			// generated name is only used once the memory limit is exceeded.
			fname = uid.toString().replace(':', '-');
			fname = tmpDir + java.io.File.separator + fname;
		}
		else
		{
			// don't delete it if a name is given
			deleteOnExit = false;
			try 
			{ // to spool into a file from the outset
				// A caller-supplied file is opened in append mode at once, so existing content is
				// kept and counted in size.
				setupFile();
			} 
			catch (IOException e) 
			{
				logger.error("IOException caught setting up temporary file: " + fname, e);
			}
		}
		
	}
	
	/**
	 * Enable writing to temporary spool file.
	 * @throws IOException is thrown if the file cannot be created.
	 *  
	 */
	public void setupFile() throws IOException 
	{					
		spoolFile = new File(fname);
		spoolFile.createNewFile();
		// Append mode matters: size is taken from the existing file length, and later writes go
		// after it.
		spoolFileBufferedStream = new BufferedOutputStream(new FileOutputStream(fname, true));
		size = (int) spoolFile.length();
		if (baos != null) 
		{ // transfer contents as it was in memory before
			// The in-memory bytes must reach the file before spoolMode changes, otherwise data
			// written before the switch would be lost.
			baos.writeTo(spoolFileBufferedStream);
			size += baos.size();
			spoolFileBufferedStream.flush();
			// Dropping baos afterwards means getByteArrayOutputStream returns null in file mode.
			baos = null;  // free up memory
		}
		
		// all buffered data is written to temp file at this point
		// subsequent data will be spooled to file when written

		spoolMode = SPOOLMODE_FILE;
	}
	
	/**
	 * Start memory recording by creating a new ByteArrayOutputStream
	 */
	private void setupBAOS()
	{
		baos = new ByteArrayOutputStream();		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		try	{					
			if (spoolFileBufferedStream != null) spoolFileBufferedStream.close();
			// Caller-named files are never deleted here because deleteOnExit is cleared for them.
			if (spoolFile != null && deleteOnExit == true) spoolFile.delete();
		}
		catch (IOException e) {
			// ignore errors here
		}
		finally {
			super.finalize();
		}		
	}
	
	/**
	 * Indicates where the spooled data is currently recorded.
	 * See SPOOLMODE_INMEMORY and SPOOLMODE_FILE
	 * @return the spoolMode one of SPOOLMODE_INMEMORY or SPOOLMODE_FILE.
	 * @see com.ralnoro.ibiomatics.utils.IbioSpooledStream#SPOOLMODE_INMEMORY
	 * @see com.ralnoro.ibiomatics.utils.IbioSpooledStream#SPOOLMODE_FILE
	 */
	public int getSpoolMode()
	{
		return spoolMode;
	}
	/**
	 * Stores the mode that indicates where the 
	 * spooled data is currently recorded.
	 * See SPOOLMODE_INMEMORY and SPOOLMODE_FILE
	 * @param mode the mode to set
	 * @see com.ralnoro.ibiomatics.utils.IbioSpooledStream#SPOOLMODE_INMEMORY
	 * @see com.ralnoro.ibiomatics.utils.IbioSpooledStream#SPOOLMODE_FILE
	 */
	public void setSpoolMode(int mode) 
	{

		// Any other value is ignored silently, so spoolMode always stays one of the two constants.
		if (mode == SPOOLMODE_INMEMORY || mode == SPOOLMODE_FILE)  
		{
			spoolMode = mode;
		}
	}
	
	/**
	 * @return the baos
	 */
	public ByteArrayOutputStream getByteArrayOutputStream() 
	{
		return baos;
	}
	
	/**
	 * @return the spoolFile
	 */
	public File getFile() 
	{
		return spoolFile;
	}
	
	/**
	 * @return the filename used for temporary storage
	 */
	public String getFileName()
	{
		return fname;
	}
	
	/**
	 * Closes any streams in use.
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws IOException 
	{
		switch (spoolMode) 
		{
			case SPOOLMODE_INMEMORY:
				// Only the stream for the current mode is closed; in file mode baos is already
				// null.
				if (baos != null) baos.close();
				break;
			case SPOOLMODE_FILE:
				if (spoolFileBufferedStream != null) spoolFileBufferedStream.close();
				break;
		}		
	}	
	
	/**
	 * Removes all stored data.  Close() is called, the in-memory buffer is 
	 * released and the spool file, if any, is deleted.
	 */
	public void reset()
	{		
		// first make sure everything is closed
		try { close(); } catch (IOException e) {}
		rewind();
		
		// now free up buffers and disk space
		switch (spoolMode) 
		{
			case SPOOLMODE_INMEMORY:
				baos = null; // frees up memory for GC
				break;
			case SPOOLMODE_FILE:
				spoolFileBufferedStream = null;
				if (spoolFile != null) 
				{
					// Deleting also removes a caller-named file, unlike finalize, which honours
					// deleteOnExit.
					spoolFile.delete();
					spoolFile = null;
				}				
				break;
		}
		size = 0;
		readBuffer = null;
		// fname is kept, so a later spill reuses the same path.
		spoolMode = SPOOLMODE_INMEMORY;
	}
	
	/**
	 * Indicates the total number of bytes stored.
	 * @return the number of bytes stored
	 */
	public int size()
	{
		return size;
	}
	
	/**
	 * Returns all recorded data as a byte array.
	 * @see java.io.ByteArrayOutputStream#toByteArray()
	 */
	@SuppressWarnings("unused")
	public byte[] toByteArray()
	{
		flush();
		switch (spoolMode) {
			case SPOOLMODE_INMEMORY:
				return baos.toByteArray();
			case SPOOLMODE_FILE:
				try 
				{
					if (spoolFile == null) setupFile();
				} 
				catch (IOException e1)
				{
					logger.error("ERROR! IOException caught reading temp spool file: " + fname, e1);
				}			
				FileInputStream fStream = null;
				try 
				{
					fStream = new FileInputStream(spoolFile);
				} 
				catch (FileNotFoundException e1) 
				{
					logger.error("ERROR!  Unable to find temp file for IbioSpoolStream filename: " + fname, e1);
				}			
				// The array is sized from the byte count, not the file length, so it relies on
				// size matching the file; size is an int, so content over Integer.MAX_VALUE bytes
				// cannot be represented.
				byte[] buffer = new byte[size];
				int bytesRead = 0;			
				int thisRead = 0;
				// Example: with size 250000 the reads ask for 102400, 102400 and then 45200 bytes.
				int chunk = Math.min(size,100*1024); // don't want to go larger than 100k chunks				
				while (thisRead > -1) 
				{
					try 
					{
						thisRead = fStream.read(buffer, bytesRead, Math.min(chunk, (size - bytesRead)));
					} 
					catch (IOException e) 
					{
						logger.error("ERROR! Failure reading temp file for IbioSpoolStream filename: " + fname, e);
					}
					if (thisRead > -1) bytesRead += thisRead;		
					// The loop ends only when exactly size bytes arrive or read returns -1; if
					// fStream is null after a failed open, read throws a NullPointerException that
					// is not caught.
					if (bytesRead == size) thisRead = -1; // quit reading
				}
				try { if (fStream != null) fStream.close(); } catch (IOException e) {}
			return buffer;
		}					
		return null;
	}
	/**
	 * Returns all recorded data as a string.
	 * @see java.io.ByteArrayOutputStream#toString()
	 */
	@SuppressWarnings("unused")
	public String toString() 
	{		
		flush();
		switch (spoolMode) {
			case SPOOLMODE_INMEMORY:
				return baos.toString();
			case SPOOLMODE_FILE:
				try 
				{
					if (spoolFile == null) setupFile();
				} 
				catch (IOException e1)
				{
					logger.error("ERROR! IOException caught reading temp spool file: " + fname, e1);
				}			
				FileInputStream fStream = null;
				try 
				{
					fStream = new FileInputStream(spoolFile);
				} 
				catch (FileNotFoundException e1) 
				{
					logger.error("ERROR!  Unable to find temp file for IbioSpoolStream filename: " + fname, e1);
				}			
				ByteArrayOutputStream strTemp = new ByteArrayOutputStream(size);
				byte[] buffer = new byte[100*1024]; // read in 100k chunks
				int bytesRead = 0;			
				int thisRead = 0;
				while (thisRead > -1) 
				{
					try 
					{
						thisRead = fStream.read(buffer, 0, 100*1024);
					} 
					catch (IOException e) 
					{
						logger.error("ERROR! Failure reading temp file for IbioSpoolStream filename: " + fname, e);
					}
					if (thisRead > -1) 
					{
						// The raw bytes are collected and decoded together with the platform
						// charset, so a multi-byte character split across a 100k boundary
						// stays intact.
						strTemp.write(buffer, 0, thisRead);
						bytesRead += thisRead;
					}
				}
				try { if (fStream != null) fStream.close(); } catch (IOException e) {}
			return strTemp.toString();
		}
		return null;
	}
	/**
	 * Functions similarly to InputStream read().  Reads len bytes into b, starting
	 * at offset off.  
	 * @see java.io.InputStream#read(byte[], int, int)
	 * @param b - byte array to read into
	 * @param off - the offset into the array to start reading
	 * @param len - the number of bytes to read
	 * @return the number of bytes actually read
	 */
	public int read(byte[] b, int off, int len)
	{
		int bytesRead = -1;
		try
		{
			if (readBuffer == null) 
			{  // on first call attempt to create buffer				
				flush();  // make sure everything is written
				switch (spoolMode) {
					case SPOOLMODE_INMEMORY:
						// The whole in-memory content is copied once here; bytes written after
						// this first read are not seen until rewind.
						readBuffer = new ByteArrayInputStream(this.toByteArray());
						break;
					case SPOOLMODE_FILE:
						// A FileInputStream sees bytes already flushed to the file, including
						// those written later and flushed before the read reaches them.
						readBuffer = new FileInputStream(spoolFile);
						break;
				}
			}
			if (readBuffer != null) 
				bytesRead = readBuffer.read(b,off,len);	
		}
		catch (Exception e)
		{
			logger.error("Exception caught reading IbioSpooledStream. ", e);
			e.printStackTrace();
		}		
		return bytesRead;
	}
	
	/**
	 * Discards the current read position, closing the file input 
	 * stream if one is open, so that the next read() starts again 
	 * at the beginning of the data.
	 */
	public void rewind()
	{
		if (spoolMode == SPOOLMODE_FILE && readBuffer != null) 
		{
			try 
			{
				// The in-memory stream needs no closing; only the file handle is released.
				readBuffer.close();
			} 
			catch (IOException e) 
			{
				// do nothing
			}
		}		
		readBuffer = null;
		return;
	}
	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] b) throws IOException 
	{
		write(b,0,b.length);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] b, int off, int len) throws IOException 
	{
		switch (spoolMode) 
		{
			case SPOOLMODE_INMEMORY:
				if (baos == null) setupBAOS();
				// The check uses the total after this write; example: with a limit of 1048576 and
				// 1048000 bytes held, a 1000-byte write moves everything to the file.
				if (size + len > inMemoryLimit) 
				{
					setupFile();  // transfers in-memory content to file
					// The new bytes bypass baos, which setupFile has just cleared.
					spoolFileBufferedStream.write(b, off, len);					
				}
				else
				{
					baos.write(b, off, len);
				}
				break;
			case SPOOLMODE_FILE:
				if (spoolFile == null) setupFile();
				spoolFileBufferedStream.write(b, off, len);
				break;
		}	
		// size is incremented in both branches, so setupFile must not add len itself.
		size += len;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int b) throws IOException 
	{
		// expensive, but acceptable implementation
		byte barray[] = new byte[1]; 
		barray[0] = (byte) b;
		write(barray, 0, 1);
	}
	
	/**
	 * Writes the spooled data to an output stream.
	 * @see java.io.ByteArrayOutputStream#writeTo(OutputStream)
	 */
	public void writeTo(OutputStream out) throws IOException 
	{
		// Flushing first makes sure buffered file bytes are on disk before the file is read back.
		flush();
		switch (spoolMode) 
		{
			case SPOOLMODE_INMEMORY:
				if (baos == null) setupBAOS();
				baos.writeTo(out);
				break;
			case SPOOLMODE_FILE:
				if (spoolFile == null) setupFile();
				FileInputStream fStream = null;
				try 
				{
					fStream = new FileInputStream(spoolFile);
				} 
				catch (FileNotFoundException e) 
				{
					logger.error("ERROR!  Unable to find temp file for IbioSpoolStream filename: " + fname, e);
				}
				byte[] buffer = new byte[100*1024]; // read in up to 100k chunks
				int bytesRead = 0;
				try
				{
					while(bytesRead > -1)
					{
						// The input stream is closed in the finally block below.
						bytesRead = fStream.read(buffer, 0, 100*1024);
						if (bytesRead == -1) break;
						out.write(buffer, 0, bytesRead);
					}
				}
				finally
				{
					if (fStream != null) fStream.close();
				}
				break;
		}		
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() 
	{
		try 
		{
			switch (spoolMode) 
			{
				case SPOOLMODE_INMEMORY:
					// Flush also creates an empty buffer, which keeps toByteArray and toString
					// from hitting a null baos in memory mode.
					if (baos == null) setupBAOS();
					baos.flush();
					break;
				case SPOOLMODE_FILE:
					if (spoolFile == null) setupFile();
					spoolFileBufferedStream.flush();
					break;
			}
		} 
		catch (IOException e) 
		{
			logger.error("Error! IOException caught flushing temp file for IbioSpoolStream filename: " + fname, e);
		}		
	}
	
	
	
}

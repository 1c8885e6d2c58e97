/*
 * Wraps an Oracle BLOB locator as DBBinaryObjectStorage. Reads go out in chunks sized from the
 * database LOB chunk size, either into a caller's array or streamed to an OutputStream, and writes
 * go in at a byte offset. Callers pass 0-based offsets, which each method shifts to Oracle's
 * 1-based positions. Writing and opening for write both flag the connection as needing a commit.
 */
package com.bridelin.common.dbConnect.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.DBBinaryObjectStorage;
import com.bridelin.fileSystem.ByteWritingException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.BLOB;

public class OracleBlob extends DBBinaryObjectStorage
{
	private BLOB m_blob;

	/**
	 * Bytes requested from the BLOB per read; set once by the constructor and reported by
	 * getPreferredByteArraySize.
	 */
	private int m_preferredByteArraySize;

	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/dbConnect/oracle/OracleBlob.java,v 42.2 2004/03/24 22:48:59 devuser2 Exp $");

	public OracleBlob(BLOB p_blob, OracleConnection p_dbcon, int p_chunkSize)
	{
		m_blob = p_blob;
		
		m_preferredByteArraySize = 32000;
		// Below 32000 the size is rounded down to a whole number of chunks, e.g. a chunk size of
		// 8132 gives 32000 / 8132 = 3, so 3 * 8132 = 24396; a chunk size of 32000 or more leaves
		// 32000.
		if(p_chunkSize < 32000)
		{
			m_preferredByteArraySize = ((32000 / p_chunkSize) * p_chunkSize);
		}
		
		m_dbcon = p_dbcon;
	}

	/*
	 * @see DBBinaryObjectStorage#getSize()
	 */
	public long getSize() throws InternalException
	{
		try
		{
			return m_blob.length();
		}
		catch (SQLException l_sqe)
		{
			throw new InternalException("OracleBlob:34");
		}
	}
	
	/*
	 * @see DBBinaryObjectStorage#getBytes(long,OutputStream,long)
	 */
	public long getBytes(long p_startPosition, OutputStream p_out, long p_maxLength) throws ByteWritingException
	{
		// Counts from 1, so after n bytes have been written it holds n + 1, and that value is
		// returned or passed to ByteWritingException.
		int l_total = 1;
		//Oracle is 1-based
		int l_position = (int) p_startPosition + 1;
		
		try
		{
			byte[] l_buf = new byte[m_preferredByteArraySize];
			int l_amountToRead = m_preferredByteArraySize;
			if(p_maxLength < m_preferredByteArraySize)
			{
				l_amountToRead = (int) p_maxLength;
			}

			int l_length = -1;
			while(l_total <= p_maxLength)
			{
				l_length = m_blob.getBytes(l_position, l_amountToRead, l_buf);
				p_out.write(l_buf, 0, l_length);
				
				l_total += l_length;
				l_position += l_length;
				// Requests only what remains up to p_maxLength, capped at the preferred size; e.g.
				// with p_maxLength 50000 and size 24396 the reads are 24396, 24396 and 1208,
				// ending with l_total at 50001.
				l_amountToRead = (int) ((p_maxLength + 1) - l_total);
				if(l_amountToRead > m_preferredByteArraySize)
				{
					l_amountToRead = m_preferredByteArraySize;
				}
			}
		}
		catch(SocketException l_se)
		{
			throw new ByteWritingException(l_total, l_se);
		}
		catch(IOException e)
		{
			throw new ByteWritingException(l_total, e);
		}
		catch (SQLException l_sqe)
		{
			throw new ByteWritingException(l_total, l_sqe);
		}

		return l_total;
	}

	
	/*
	 * @see DBBinaryObjectStorage#getBytes(long,byte[],int,int)
	 */
	public int getBytes(long p_position, byte[] p_bytes, int p_arrayPosition, int p_maxLength) throws InternalException
	{
		//Oracle BLOB positions are 1-based
		int l_position = (int) p_position + 1;
		try
		{
			// A nonzero offset reads into a temporary array, then copies p_maxLength bytes into
			// place; offset 0 reads straight into p_bytes.
			if (p_arrayPosition != 0)
			{
				byte[] l_temp = new byte[p_maxLength];
				int l_return = m_blob.getBytes(l_position, p_maxLength, l_temp);

				System.arraycopy(l_temp, 0, p_bytes, p_arrayPosition, p_maxLength);

				return l_return;
			}
			else
			{
				return m_blob.getBytes(l_position, p_maxLength, p_bytes);
			}
		}
		catch (SQLException l_sqe)
		{
			throw new InternalException("OracleBlob:10", l_sqe);
		}
	}

	/*
	 * @see DBBinaryObjectStorage#putBytes(long,byte[])
	 */
	public void putBytes(long p_position, byte[] p_bytes) throws InternalException
	{
		// Flagged before the write, so the connection is marked even if the write fails.
		m_dbcon.setNeedToCommit(true);

		//See comment in getBytes
		int l_position = (int) p_position + 1;
		try
		{
			m_blob.putBytes(l_position, p_bytes);
		}
		catch (SQLException l_sqe)
		{
			throw new InternalException("OracleBlob:30", l_sqe);
		}
	}

	/*
	 * @see DBBinaryObjectStorage#getPreferredByteArraySize()
	 */
	public int getPreferredByteArraySize()
	{
		return m_preferredByteArraySize;
	}

	/*
	 * @see DBBinaryObjectStorage#openBinaryObjectForRead(int)
	 */
	public void openBinaryObjectForRead(int p_blobRow) throws InternalException
	{
		//used SELECT FOR UPDATE in openBinaryObjectForWrite, no need to do anything here
	}

	/*
	 * @see DBBinaryObjectStorage#openBinaryObjectForWrite(int)
	 */
	public void openBinaryObjectForWrite(int p_blobRow) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;

		try
		{
			try
			{
				// Only an unopened locator is replaced: SELECT FOR UPDATE locks the XYF_BLOBS row,
				// and its DATA column becomes the locator for later reads and writes.
				if (!m_blob.isOpen())
				{
					m_dbcon.setNeedToCommit(true);

					l_stmt = m_dbcon.prepareStatement("SELECT DATA FROM XYF_BLOBS WHERE BLOB_ID = ? FOR UPDATE");
					l_stmt.setInt(1, p_blobRow);
					l_rset = l_stmt.executeQuery();
					l_rset.next();

					m_blob = ((oracle.jdbc.OracleResultSet) l_rset).getBLOB(1);

				}
			}
			finally
			{
				if (l_rset != null)
				{
					l_rset.close();
				}
				if (l_stmt != null)
				{
					l_stmt.close();
				}
			}
		}
		catch (SQLException l_sqe)
		{
			throw new InternalException("OracleBlob:192", l_sqe);
		}
	}
}

// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.fileSystem;

public class ByteWritingException extends Exception {
    private int m_bytesWritten;

    public ByteWritingException(int p_bytesWritten, Exception p_cause) {
        super(p_cause);
        m_bytesWritten = p_bytesWritten;
    }

    public int getBytesWritten() {
        return m_bytesWritten;
    }
}

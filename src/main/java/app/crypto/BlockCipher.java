/*
 * Defines a block cipher contract: call init with a direction and Bouncy Castle parameters, then
 * processBlock transforms one block per call.
 */
package app.crypto;
import org.bouncycastle.crypto.CipherParameters;

public interface BlockCipher {
    
    void init(
        boolean             forEncryption,
        CipherParameters    params
    );

    
    int getBlockSize();

    
    int processBlock(
        byte[]  in,
        int     inOff,
        byte[]  out,
        int     outOff);

    
    void reset();
}

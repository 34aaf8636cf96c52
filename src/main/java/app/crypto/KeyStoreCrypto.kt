/*
 * Encrypts and decrypts strings with an AES key held in a KeyStore under a fixed alias, creating
 * the key on first use. Encrypt outputs Base64 of the IV followed by the ciphertext, and decrypt
 * reverses that layout. Both methods catch every exception and return an empty string instead of
 * throwing.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.selteza.project.pmkisan.utility.StaticData
import java.security.KeyStore
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeyStoreCrypto {

    private val alias = StaticData.getStringKeyStoreCryptoAlias()
    private val algorithm = StaticData.getStringKeyStoreCryptoAlgorithm()
    private val keystoreName = StaticData.getStringKeyStoreCryptoKeystoreName()

    /**
     * load(null) initializes the store without an input stream, which must happen before any entry
     * is read.
     */
    private val keyStore = KeyStore.getInstance(keystoreName).apply {
        load(null)
    }

    /* ---------------- KEY ---------------- */

    private fun getOrCreateKey(): SecretKey {
        // A missing alias, or an entry that is not a secret key, gives null here and leads to a
        // new key being created.
        val entry = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
        return entry?.secretKey ?: createKey()
    }

    private fun createKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            keystoreName
        )

        // The key allows only GCM with no padding, so the cipher named by algorithm must match
        // these settings or init fails.
        val spec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or
                    KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    /* ---------------- ENCRYPT ---------------- */

    fun encrypt(textToEncrypt: String): String {
        return try {

            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())

            // The cipher makes a fresh IV at init, and decrypt needs it, so it is stored in front
            // of the ciphertext.
            val iv = cipher.iv
            val encryptedBytes =
                cipher.doFinal(textToEncrypt.toByteArray(Charsets.UTF_8))

            // IV + CIPHER TEXT append
            val combined = ByteArray(iv.size + encryptedBytes.size)
            System.arraycopy(iv, 0, combined, 0, iv.size)
            System.arraycopy(encryptedBytes, 0, combined, iv.size, encryptedBytes.size)

            Base64.getEncoder().encodeToString(combined)

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /* ---------------- DECRYPT ---------------- */

    fun decrypt(encryptedData: String): String {
        return try {
            val combined = Base64.getDecoder().decode(encryptedData)

            if (combined.size < 12)
                throw IllegalArgumentException("Invalid encrypted data")

            // This assumes encrypt wrote a 12-byte IV. For example, 40 decoded bytes split into a
            // 12-byte IV and 28 bytes of ciphertext, including the 16-byte tag.
            val iv = combined.copyOfRange(0, 12)
            val cipherText = combined.copyOfRange(12, combined.size)

            val cipher = Cipher.getInstance(algorithm)
            val spec = GCMParameterSpec(128, iv)

            cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), spec)

            val decryptedBytes = cipher.doFinal(cipherText)
            decryptedBytes.decodeToString()

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

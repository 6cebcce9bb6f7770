/*
 * Provides ExoPlayer DataSources that decrypt an AES/CTR-encrypted local file on the fly. The
 * factory stores one Cipher, key and IV, and hands all of them, plus an optional TransferListener,
 * to every EncryptedFileDataSource it creates. Calls must follow the DataSource order: open
 * positions the file and the cipher, read streams plain bytes up to the requested length, and
 * close releases the stream. The listener is told when a transfer initialises, starts, moves bytes
 * and ends.
 */
package com.my.tv.exoplayermodule.security;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data sources that read a local file encrypted with AES/CTR (see ExoCryptoManager) and hand the
 * player the plain bytes.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    /**
     * Every data source from this factory receives this same Cipher instance, and each open
     * re-initialises it.
     */
    private final Cipher cipher;
    private final SecretKeySpec secretKeySpec;
    private final IvParameterSpec ivParameterSpec;
    private final TransferListener listener;

    public EncryptedFileDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec, TransferListener listener) {
        this.cipher = cipher;
        this.secretKeySpec = secretKeySpec;
        this.ivParameterSpec = ivParameterSpec;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // The listener is attached before the source is returned, so the onTransferInitializing
        // call at the start of open already reaches it.
        EncryptedFileDataSource dataSource = new EncryptedFileDataSource(cipher, secretKeySpec, ivParameterSpec);
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    /**
     * CTR lets a read start anywhere: the counter is advanced to the 16-byte block of the requested
     * position and the bytes before it within that block are decrypted and dropped.
     */
    static class EncryptedFileDataSource implements DataSource {

        private static final int AES_BLOCK_SIZE = 16;

        private final Cipher cipher;
        private final SecretKeySpec secretKeySpec;
        private final IvParameterSpec ivParameterSpec;
        private TransferListener transferListener;
        private InputStream inputStream;
        private Uri uri;
        private DataSpec dataSpec;
        private long bytesRemaining;
        private boolean opened;

        EncryptedFileDataSource(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec) {
            this.cipher = cipher;
            this.secretKeySpec = secretKeySpec;
            this.ivParameterSpec = ivParameterSpec;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            this.dataSpec = dataSpec;
            this.uri = dataSpec.uri;
            if (transferListener != null) {
                transferListener.onTransferInitializing(this, dataSpec, false);
            }
            File file = new File(uri.getPath());
            FileInputStream fileInputStream = new FileInputStream(file);
            // This rounds the position down to the start of its block. For position 37, blockStart
            // is 32: the 32 raw bytes are skipped, the counter starts at the IV plus block 2, and
            // the 5 bytes before position 37 in that block are decrypted and discarded.
            long blockStart = dataSpec.position / AES_BLOCK_SIZE * AES_BLOCK_SIZE;
            // If the file is shorter than blockStart, an EOFException is thrown before any cipher
            // work is done.
            skipFully(fileInputStream, blockStart);
            try {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivForBlock(dataSpec.position / AES_BLOCK_SIZE));
            } catch (Exception e) {
                // The file stream is closed here because no CipherInputStream owns it yet, and
                // close() would not reach it.
                fileInputStream.close();
                throw new IOException(e);
            }
            inputStream = new CipherInputStream(fileInputStream, cipher);
            skipFully(inputStream, dataSpec.position - blockStart);
            // Example: for a 100-byte file and position 37, left is 63. With an unset length the
            // source serves 63 bytes; otherwise it serves the length that was asked for. A
            // position past the end gives a negative value and an EOFException.
            long left = file.length() - dataSpec.position;
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? left : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
            opened = true;
            if (transferListener != null) {
                transferListener.onTransferStart(this, dataSpec, false);
            }
            return bytesRemaining;
        }

        /**
         * Treats the IV as an unsigned big-endian integer and adds the block number to it, so a
         * carry moves into the higher bytes as in CTR counting. toByteArray can return 17 bytes (a
         * sign byte) or fewer than 16. The copy keeps the low 16 bytes and zero-fills on the left,
         * so a sum at or above 2^128 wraps around.
         */
        private IvParameterSpec ivForBlock(long block) {
            byte[] iv = ivParameterSpec.getIV();
            byte[] counter = new BigInteger(1, iv).add(BigInteger.valueOf(block)).toByteArray();
            byte[] result = new byte[AES_BLOCK_SIZE];
            int copy = Math.min(counter.length, AES_BLOCK_SIZE);
            System.arraycopy(counter, counter.length - copy, result, AES_BLOCK_SIZE - copy, copy);
            return new IvParameterSpec(result);
        }

        /**
         * Reads through the stream into a scratch buffer instead of skipping, so bytes that pass a
         * CipherInputStream are really decrypted and the keystream stays aligned. A count of zero
         * or less reads nothing. Running out of data throws EOFException.
         */
        private static void skipFully(InputStream in, long count) throws IOException {
            byte[] skipBuffer = new byte[4096];
            while (count > 0) {
                int read = in.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, count));
                if (read == -1) {
                    throw new EOFException();
                }
                count -= read;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // The DataSource contract requires a zero-length read to return 0 even after the data
            // has ended.
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Capping at bytesRemaining stops reads at the requested length. The int cast cannot
            // overflow, because the minimum is never above length.
            int read = inputStream.read(buffer, offset, (int) Math.min(length, bytesRemaining));
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRemaining -= read;
            if (transferListener != null) {
                transferListener.onBytesTransferred(this, dataSpec, false, read);
            }
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        /**
         * The finally block clears the stream and sends onTransferEnd even if closing throws.
         * onTransferEnd is sent only when open got far enough to set opened, so a failed open gets
         * no end event.
         */
        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                inputStream = null;
                if (opened) {
                    opened = false;
                    if (transferListener != null) {
                        transferListener.onTransferEnd(this, dataSpec, false);
                    }
                }
            }
        }
    }
}

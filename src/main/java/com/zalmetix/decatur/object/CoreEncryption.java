/*
 * Reads cryptographic parameters for the current user from the core and uses them to encrypt and
 * decrypt strings. Each key is derived from a password and salt with the configured
 * SecretKeyFactory algorithm, iteration count and key length. The cipher named by mCP then runs
 * with a 16-byte IV, and ciphertext travels as Base64 without line breaks. encryptValue and
 * decryptValue pick one of two stored passwords, and createIntent packs an encrypted core value
 * with its fresh salt and IV.
 */
package com.zalmetix.decatur.object;

import android.content.Intent;
import android.util.Base64;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CoreEncryption extends CoreInterfaceObject {
	
	/**
	 * mCNT is the iteration count and mLNGTH the derived key length in bits passed to PBEKeySpec;
	 * mVC is the version threshold used by isLegacyUtils.
	 */
	private int mCNT, mLNGTH, mVC;

	/**
	 * mSKA names the SecretKeyFactory algorithm, mCP the Cipher transformation and mSKS the
	 * algorithm given to SecretKeySpec. mIK and mLK are the two passwords chosen between by the
	 * Value methods.
	 */
	private String mSKA, mCP, mIK, mLK, mSK, mSKS;
	
	/**
	 * Fixed salt and IV used by the two-argument encrypt and decrypt, so a value from the
	 * two-argument encrypt decrypts only through the two-argument decrypt with the same password.
	 */
	private static final byte[] EMPTY_SALT = new byte[8];
	private static final byte[] EMPTY_IV = new byte[16];

	public CoreEncryption(CoreInterfaceable coreInterface) {
		super(coreInterface);
		
		try {
			
			// Missing tags fall back to -1 or "". An exception is only logged, leaving any field
			// not yet read at 0 or null.
			int userID = getUserId();
			mCNT = getCoreMod().getTaggedInt(userID, 514, -1);
			mLNGTH = getCoreMod().getTaggedInt(userID, 515, -1);
			mVC = getCoreMod().getTaggedInt(userID, 516, -1);
			
			mSKA = getCoreMod().getTaggedString(userID, 508, "");
			mCP = getCoreMod().getTaggedString(userID, 509, "");
			mIK = getCoreMod().getTaggedString(userID, 510, "");
			mLK = getCoreMod().getTaggedString(userID, 511, "");
			mSK = getCoreMod().getTaggedString(userID, 513, ""); 
			mSKS = getCoreMod().getTaggedString(userID, 512, ""); 
			
		} catch (Exception e) {
			
            Log.e("CoreEncryption", "Exception occurred while creating CoreEncryption: " + Log.getStackTrace(e));
		}
	}
	
	/**
	 * Security exceptions are rethrown unchecked, so every encrypt and decrypt path can fail with
	 * a RuntimeException instead of a checked exception.
	 */
	private SecretKey deriveKey(String password, byte[] salt) {
		try {
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, mCNT, mLNGTH);
			
			SecretKeyFactory f = SecretKeyFactory.getInstance(mSKA);

			byte[] key = f.generateSecret(spec).getEncoded();
			
			return new SecretKeySpec(key, mSKS);
			
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	public Intent createIntent(int versionCode) throws CoreMissingException {

		Intent i = new Intent();
		// Each intent gets a fresh salt and IV, and both are sent with the value because
		// decryptValue needs the same ones.
		byte[] salt = generateSalt();
		byte[] iv = generateIV();
		// The version code decides which password encrypts, so the receiver must make the same
		// choice through isLegacyUtils to decrypt.
		boolean isLegacyUtils = isLegacyUtils(versionCode);
		String value = encryptValue(String.valueOf(getCoreMod().getNSValue()), isLegacyUtils, salt, iv);
		
		i.putExtra("SALT", salt);
		i.putExtra("IV", iv);
		i.putExtra("VALUE", value);

		return i;
	}
	
	public String decrypt(String encyrptedData, String password){
		return decrypt(encyrptedData, password, EMPTY_SALT, EMPTY_IV);
	}
	
	public String decrypt(String encyrptedData, String keyString, byte[] salt, byte[] ivBytes) {
		
		SecretKey key = deriveKey(keyString, salt);
		
		// NO_WRAP matches the encoding produced by encrypt.
		byte[] encryptedValue = Base64.decode(encyrptedData, Base64.NO_WRAP);
		
		return decrypt(encryptedValue, key, ivBytes);
	}
	
	public String decrypt(byte[] encryptedData, SecretKey key, byte[] ivBytes) {
		try {
		
			Cipher c = Cipher.getInstance(mCP);
			c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
			
			byte[] decryptedValue = c.doFinal(encryptedData);
			
			// The plaintext is decoded as UTF-8, mirroring the UTF-8 encoding in encrypt.
			return new String(decryptedValue, "UTF-8");
			
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String decryptValue(String encyrptedData, boolean isLegacyUtils, byte[] salt, byte[] ivBytes) {
		String key = isLegacyUtils ? this.mLK : this.mIK;
		return decrypt(encyrptedData, key, salt, ivBytes);
	}
	
	@Override
	public void destroy(){
		
	}

	public String encrypt(String valueToEncrypt, String password) {
		return encrypt(valueToEncrypt, password, EMPTY_SALT, EMPTY_IV);
	}

	public String encrypt(String valueToEncrypt, String keyString, byte[] salt, byte[] ivBytes) {
		SecretKey key = deriveKey(keyString, salt);
		
		return encrypt(valueToEncrypt, key, ivBytes);
	}
	
	public String encrypt(String valueToEncrypt, SecretKey key, byte[] ivBytes) {
		try {
			Cipher c = Cipher.getInstance(mCP);
			c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
			byte[] encValue = c.doFinal(valueToEncrypt.getBytes("UTF-8"));
			
			return Base64.encodeToString(encValue, Base64.NO_WRAP);
			
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String encryptValue(String valueToEncrypt, boolean isLegacyUtils, byte[] salt, byte[] ivBytes) {
		// The legacy flag selects mLK, otherwise mIK, the same choice decryptValue makes.
		String key = (isLegacyUtils) ? mLK : mIK;
		return encrypt(valueToEncrypt, key, salt, ivBytes);
	}

	public byte[] generateIV() {
		// Generate a random IV.
		SecureRandom createRandomVector = new SecureRandom();
		byte[] randomIV = new byte[16];
		createRandomVector.nextBytes(randomIV);
		
		return randomIV;
	}

	public byte[] generateSalt() {
		// Generate a random salt.
		SecureRandom createRandomSalt = new SecureRandom();
		byte[] getRandomSalt = new byte[8];
		createRandomSalt.nextBytes(getRandomSalt);

		return getRandomSalt;
	}

	public int getCNT() {
		return mCNT;
	}

	public String getCP() {
		return mCP;
	}

	public String getIK() {
		return mIK;
	}

	public String getLK() {
		return mLK;
	}

	public int getLNGTH() {
		return mLNGTH;
	}

	public String getSK() {
		return mSK;
	}

	public String getSKA() {
		return mSKA;
	}

	public String getSKS() {
		return mSKS;
	}

	public int getVC() {
		return mVC;
	}
	
	/**
	 * Versions below mVC count as legacy: with mVC 10, version 9 uses mLK and version 10 uses mIK.
	 * With the fallback mVC of -1, no non-negative version is legacy.
	 */
	public boolean isLegacyUtils(int versionCode){
		return versionCode < mVC;
	}
}

/*
 * Holds the client's login state and sends the account requests: login by password or by stored
 * auth key, device info, registration, renaming and account-name checks. Each request posts a
 * report built by RequestHelper and hands the response iterator to a ResultHandler through
 * RequestHelper.dispatch. The login-style handlers write the auth key, action URL and countdown
 * into the one shared loginSession that these methods return. Later requests read the passport id
 * back from that session, so they send whatever key was last stored there. readLoginFile and
 * writeLoginFile keep the auth key encrypted in a private app file between runs.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.dialog.DesCipher;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.contributor.feedback.CountdownFeedback;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.util.MelrolioUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class LoginUtil {
    
    /**
     * Set by PassportLoginHandler and RegisterHandler from the name that dispatch is given after a
     * successful login or registration.
     */
    static String currentPassportName;
    
    /**
     * The single feedback object shared by all login-type requests. deviceLogin, manualLogin,
     * sendDeviceInfo and registerAccount all return this same instance, so its fields reflect only
     * the latest request.
     */
    final static CountdownFeedback loginSession = new CountdownFeedback();
    
    /**
     * Set only by deviceLogin and manualLogin: true when the effective isRemember is 1.
     */
    private static boolean rememberLogin = false;
    
    /**
     * Used only by sendDeviceInfo; both login methods use passportLoginHandler instead.
     */
    private static ResultHandler deviceLoginHandler = new LoginHandler();
    
    private static ResultHandler passportLoginHandler = new PassportLoginHandler();
    
    private static ResultHandler registerHandler = new RegisterHandler();
    
    private static ResultHandler renameHandler = new RenameHandler();
    
    private static ResultHandler createAccountHandler = new CreateAccountHandler();
    
    /*
     * Reads the saved account from the encrypted login file
     */
    public static Account readLoginFile(Context ctx) {
        KingdomLog.info("LoginUtil", "Reading file.");
        
        // The file is read with one read call into a 2048-byte buffer. Copying exactly count bytes
        // into a new array keeps the unused tail of the buffer out of the decrypter's input.
        byte[] bytes = new byte[2048];
        FileInputStream fis = null;
        try {
            fis = ctx.openFileInput("___melrolio_kingdom");
        }
        catch (FileNotFoundException fileError) {
            KingdomLog.info("LoginUtil", "File not found.");
            // Returns null, the same result as a failed read or a failed decrypt.
            return null;
        }
        
        try {
            int count = fis.read(bytes);
            byte[] decryptIn = new byte[count];
            for (int i = 0; i < count; i++) {
                decryptIn[i] = bytes[i];
            }
            String decryptedStr = DesCipher.decrypt(decryptIn);
            KingdomLog.info("LoginUtil", "Login data decrypted.");
            
            return new Account(decryptedStr);
        }
        catch (IOException msg) {
            KingdomLog.info("LoginUtil", "Reading file error.");
        }
        catch (Exception decryptError) {
            KingdomLog.info("LoginUtil", "Decrypt data failed.");
            decryptError.printStackTrace();
        }
        finally {
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException error) {
                    KingdomLog.info("LoginUtil", "Could not close file.");
                }
            }
        }
        return null;
    }
    
    /**
     * Sends report 281 with the current passport id, name and email. It returns a fresh
     * BaseFeedback that CreateAccountHandler fills with a message.
     */
    public static BaseFeedback checkAccountName(String newPassportName, String newPassportEmail) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(281,getPassportId ( ), newPassportName, newPassportEmail));
        BaseFeedback baseSession = new BaseFeedback();
        RequestHelper.dispatch(baseSession, iterator, createAccountHandler);
        return baseSession;
    }
    
    public static CountdownFeedback deviceLogin(Account account, int isRemember) {

        /*
         * Never remember the login while loading
         */
        if (MelrolioUtil.loading) {
            // 2 is sent instead of the caller's value, so the check after dispatch stores
            // rememberLogin as false during loading.
            isRemember = 2;
        } 
        
        String passportName = account.getUsername();
        // Uses the same report layout as manualLogin, with the saved auth key in place of the name
        // and password.
        String report = RequestHelper.buildReport(101,
                "",
                "",
                account.getUserAuthKey(),
                "",
                isRemember,
                Kingdom.deviceId,
                "",
                "",
                2,
                getVersionCode());
        Iterator iterator = RequestHelper.postTo(report, "https://www.login-service.example/passport/port_device.php");
        // The passport name is passed after the handler; PassportLoginHandler reads it as
        // restData[0] and stores it in currentPassportName.
        RequestHelper.dispatch(loginSession, iterator, passportLoginHandler, passportName);
        // Recorded after dispatch, whether or not the login succeeded.
        if (isRemember == 1) {
            rememberLogin = true;
        } else {
            rememberLogin = false;
        }
        return loginSession;
    }
    
    /**
     * Posts report 103 with the device id and version code. LoginHandler then copies the returned
     * key, action URL and countdown into loginSession.
     */
    public static CountdownFeedback sendDeviceInfo(String passportName) {
        
        String report = RequestHelper.buildReport(103,
                Kingdom.deviceId,
                getVersionCode(),
                2);
        
        KingdomLog.info("send data", report);
        
        Iterator iterator = RequestHelper.postTo(report, "https://www.login-service.example/passport/port_device.php");
        
        RequestHelper.dispatch(loginSession, iterator, deviceLoginHandler);
        
        return loginSession;
    }
    
    public static CountdownFeedback manualLogin(String passportName, String password, int isRemember) {
        
        /*
         * Never remember the login while loading
         */
        if (MelrolioUtil.loading) {
            isRemember = 2;
        }
        
        String report = RequestHelper.buildReport(101,
                passportName,
                password,
                "",
                "",
                isRemember,
                Kingdom.deviceId,
                "",
                "",
                2,
                getVersionCode());
        KingdomLog.info("manual login sendData prepared.");
        
        Iterator iterator = RequestHelper.postTo(report, "https://www.login-service.example/passport/port_device.php");
        RequestHelper.dispatch(loginSession, iterator, passportLoginHandler, passportName);
        
        if (isRemember == 1) {
            rememberLogin = true;
        } else {
            rememberLogin = false;
        }
        
        return loginSession;
    }
    
    /**
     * Report 100 carries the fields in the order gaUiD, type, mockName, email, password, which
     * differs from the parameter order. mockName is also handed to RegisterHandler as the name to
     * remember.
     */
    public static CountdownFeedback registerAccount(String gaUiD, String type, String mockName, String password,
			String email) {

		Iterator iterator = RequestHelper.postTo(
				RequestHelper.buildReport(100, gaUiD, type,
						mockName, email, password),
				"https://www.login-service.example/passport/port_device.php");
		RequestHelper.dispatch(loginSession, iterator, registerHandler, mockName);
		return loginSession;
    }
    
    /**
     * Only the auth key is encrypted and written, and MODE_PRIVATE replaces the file's old
     * contents. readLoginFile later builds the Account from that decrypted key string.
     */
    public static void writeLoginFile(Context ctx, Account account) {
        KingdomLog.info("LoginUtil", "Writing file.");
        FileOutputStream fos = null;
        try {
            fos = ctx.openFileOutput("___melrolio_kingdom", Context.MODE_PRIVATE);
        }
        catch (FileNotFoundException fileError) {
            KingdomLog.info("LoginUtil", "File not found.");
            return;
        }
        try {
            fos.write(DesCipher.encrypt(account.getUserAuthKey()));
            fos.flush();
        }
        catch (IOException msg) {
            KingdomLog.info("LoginUtil", "Writing file error.");
        }
        catch (Exception encryptError) {
            KingdomLog.info("LoginUtil", "Encrypt data failed.");
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException error) {
                    KingdomLog.info("LoginUtil", "Could not close file.");
                }
            }
        }
    }
    
    public static boolean isRememberLogin() {
        return rememberLogin;
    }
    
    /**
     * Sends report 280 with the current passport id followed by the five arguments. RenameHandler
     * stores any new key, action URL and countdown into loginSession, while its message goes on
     * the fresh BaseFeedback returned here.
     */
    public static BaseFeedback renameAccount(String mockName, String passportName,
            String password, String email, String emailConfirm) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(280, getPassportId(), mockName, passportName, password,
                email, emailConfirm));
        BaseFeedback baseSession = new BaseFeedback();
        RequestHelper.dispatch(baseSession, iterator, renameHandler);
        return baseSession;
    }
    
    /**
     * The passport id is the auth key that the last successful login, registration or rename wrote
     * into loginSession.
     */
    public static String getPassportId() {
        return loginSession.getInfo().getUserAuthKey();
    }
    
    public static String getSessionKey() {
        return loginSession.getInfo().getActionUrl();
    }
    
    public static String getLoginMessage() {
        return loginSession.getTimeText();
    }
    
    /**
     * Falls back to 0 when the package lookup fails, and that 0 is then sent in the login reports.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = Kingdom.instance.getPackageManager().getPackageInfo(
                                Kingdom.instance.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            KingdomLog.error("Could not get versioncode.");
        }
        return versionCode;
    }
    
}

/*
 * Lists charge channels; fromString is case-sensitive, so "SMS" or null yields none rather than an
 * exception.
 */
package iwin.vn.json.message.payment;

public enum ChargeType {
    sms ,
    input_2_field ,
    apple_app_store,
    apple_macos_app_store,
    google_app_store,
    web,
    win,
    none;

    public static ChargeType fromString(String name) {
        ChargeType type;
    	try{    		
    		type = ChargeType.valueOf(name);
    	}catch(Exception e){
    		type = none;
    	}
        return type;
    }
}

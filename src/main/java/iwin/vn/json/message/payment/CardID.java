/*
 * Lists card providers; fromString returns the exactly matching constant, or none for null or
 * unknown names.
 */
package iwin.vn.json.message.payment;

public enum CardID {
    vms,//mobifone
    vina, //vinaphone
    viettel,
    gate,
    mega,
    bit,
    vnm,
    none;

    public static CardID fromString(String name) {
        CardID id ;
    	try{    		
    		id = CardID.valueOf(name);
    	}catch(Exception e){
    		id = none;
    	}
        return id;
    }
}

package iwin.vn.json.message.payment;

/**
 * Says whether a node is a list or an action; fromString maps null or unknown names to none.
 */
public enum Type {
    list,
    action,
    none;

    public static Type fromString(String name) {
        Type type ;
    	try{    		
    		type = Type.valueOf(name);
    	}catch(Exception e){
    		type = none;
    	}
        return type;
    }
}

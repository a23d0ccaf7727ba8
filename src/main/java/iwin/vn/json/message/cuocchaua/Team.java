/*
 * Read-only id, name and imgLink for one team. There are no setters, so the values start null.
 */
package iwin.vn.json.message.cuocchaua;

public class Team {
    private Integer id;
    private String name;
    private String imgLink;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgLink() {
        return imgLink;
    }
}

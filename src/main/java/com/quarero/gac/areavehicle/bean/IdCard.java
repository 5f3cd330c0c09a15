/*
 * Holds the fields of an identity card as plain strings, plus a nested pair of image strings, with
 * a getter and setter per field and a toString that prints them. Nothing is parsed or checked, so
 * each value is stored and returned exactly as set, and unset fields stay null.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Description: 身份证实体
 */
public class IdCard {

    /**
     * Field names start with a capital letter, while the accessors follow bean naming (getName
     * gives the property name), so reading fields directly and going through accessors give
     * different key names.
     */
    private String Name;
    private String Birthday;
    private String Folk;
    private String Address;
    private PATHBean PATH;
    private String Sex;
    private String CardNo;
    private String IssueAuthority;
    private String ValidPeriod;

    public String getIssueAuthority() {
        return IssueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        IssueAuthority = issueAuthority;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        ValidPeriod = validPeriod;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getFolk() {
        return Folk;
    }

    public void setFolk(String folk) {
        Folk = folk;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public PATHBean getPATH() {
        return PATH;
    }

    /**
     * The parameter has the same name as the field, so this. is needed here; the other setters can
     * assign without it because their parameters are lower-case.
     */
    public void setPATH(PATHBean PATH) {
        this.PATH = PATH;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    @Override
    public String toString() {
        // PATHBean does not override toString, so the PATH part prints Object's default class name
        // and hash instead of the two image strings.
        return "IdCard{" +
                "Name='" + Name + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Folk='" + Folk + '\'' +
                ", Address='" + Address + '\'' +
                ", PATH=" + PATH +
                ", Sex='" + Sex + '\'' +
                ", CardNo='" + CardNo + '\'' +
                ", IssueAuthority='" + IssueAuthority + '\'' +
                ", ValidPeriod='" + ValidPeriod + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an IdCard instance; its two strings are
     * stored unchanged.
     */
    public static class PATHBean {

        private String headImg;
        private String ocrImg;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getOcrImg() {
            return ocrImg;
        }

        public void setOcrImg(String ocrImg) {
            this.ocrImg = ocrImg;
        }
    }
}

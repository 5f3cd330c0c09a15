/*
 * Builds the JSON body for adding a recommended location: address, coordinates, vin and up to
 * three picture strings. Both the constructor and setPictures spread the list into the pictureOne,
 * pictureTwo and pictureThree slots and set size to the list length. The slots, size and pictures
 * therefore match only when the list goes through one of those two paths. BaseRequestBody.toString
 * sends all of these fields.
 */
package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

public class AddUserRecommendedRequestBean extends BaseRequestBody {

    /**
     * label : string
     * pictureOne : string
     * pictureThree : string
     * pictureTwo : string
     * recommendAddress : string
     * recommendLat : 0
     * recommendLon : 0
     * size : 1
     * vin : string
     */

    private String label;
    private String pictureOne;
    private String pictureThree;
    private String pictureTwo;
    private String recommendAddress;
    private double recommendLat;
    private double recommendLon;
    /**
     * Once setSize is called directly, this value no longer follows the list, and nothing here
     * re-syncs it with pictures.
     */
    private int size;
    private String vin;
    private List<String> pictures;

    public AddUserRecommendedRequestBean(String recommendAddress, double recommendLat, double recommendLon, String vin, List<String> pictures) {
        this.recommendAddress = recommendAddress;
        this.recommendLat = recommendLat;
        this.recommendLon = recommendLon;
        this.vin = vin;
        // pictures must not be null, because size() is called on it. Index 0 goes to pictureOne, 1
        // to pictureTwo and 2 to pictureThree; later entries fall through the switch and remain
        // only in pictures. For example, a list of four names fills the three slots and sets size
        // to 4.
        for (int i = 0; i < pictures.size(); i++) {
            switch (i) {
                case 0:
                    this.pictureOne = pictures.get(0);
                    break;
                case 1:
                    this.pictureTwo = pictures.get(1);
                    break;
                case 2:
                    this.pictureThree = pictures.get(2);
                    break;
            }
        }
        // size counts every entry, including entries beyond the third slot.
        this.size = pictures.size();
        this.pictures = pictures;
    }

    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Uses the same slot mapping as the constructor; an empty list sets size to 0 and writes no
     * slot.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
        for (int i = 0; i < pictures.size(); i++) {
            switch (i) {
                case 0:
                    this.pictureOne = pictures.get(0);
                    break;
                case 1:
                    this.pictureTwo = pictures.get(1);
                    break;
                case 2:
                    this.pictureThree = pictures.get(2);
                    break;
            }
        }
        this.size = pictures.size();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public void setPictureOne(String pictureOne) {
        this.pictureOne = pictureOne;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public void setPictureThree(String pictureThree) {
        this.pictureThree = pictureThree;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public void setPictureTwo(String pictureTwo) {
        this.pictureTwo = pictureTwo;
    }

    public String getRecommendAddress() {
        return recommendAddress;
    }

    public void setRecommendAddress(String recommendAddress) {
        this.recommendAddress = recommendAddress;
    }

    public double getRecommendLat() {
        return recommendLat;
    }

    public void setRecommendLat(double recommendLat) {
        this.recommendLat = recommendLat;
    }

    public double getRecommendLon() {
        return recommendLon;
    }

    public void setRecommendLon(double recommendLon) {
        this.recommendLon = recommendLon;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}

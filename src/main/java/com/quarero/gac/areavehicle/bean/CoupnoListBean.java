/*
 * Holds one page of coupon records as nested data objects: a PageBean with paging counters and a
 * list of DateBean entries, each carrying its own lists of ModelListBean and CityListBean. Each
 * nested type implements Parcelable by writing its fields one by one in writeToParcel and reading
 * them back in the same order in a protected constructor, which its static CREATOR calls. A
 * DateBean parcels its two child lists through their CREATORs, so everything below a DateBean
 * crosses a Parcel in one pass. Getters and setters store and return fields unchanged, with no
 * copying or checks.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoupnoListBean implements Parcelable {

    /**
     * Paging counters for the list; no code in this class other than setPage assigns it, so it
     * starts null.
     */
    private PageBean page;
    /**
     * Entries of the page; it starts null like page, and getDate returns the stored list itself,
     * so changes a caller makes to that list show up here.
     */
    private List<DateBean> date;

    protected CoupnoListBean(Parcel in) {
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CoupnoListBean> CREATOR = new Creator<CoupnoListBean>() {
        @Override
        public CoupnoListBean createFromParcel(Parcel in) {
            return new CoupnoListBean(in);
        }

        @Override
        public CoupnoListBean[] newArray(int size) {
            return new CoupnoListBean[size];
        }
    };

    /**
     * Paging counters number, size, totalElements and totalPages, all plain ints with no checks
     * between them, so totalPages is not derived from totalElements and size here.
     */
    public static class PageBean implements Parcelable {

        private int number;
        private int size;
        private int totalElements;
        private int totalPages;

        /**
         * Reads the four ints in the exact order writeToParcel wrote them; because all four are
         * ints, swapping two reads raises no error but swaps the values, e.g. number 2 and size 20
         * would come back as 20 and 2.
         */
        protected PageBean(Parcel in) {
            number = in.readInt();
            size = in.readInt();
            totalElements = in.readInt();
            totalPages = in.readInt();
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Writes number, size, totalElements and totalPages as four ints; any change here must be
         * mirrored in the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(number);
            dest.writeInt(size);
            dest.writeInt(totalElements);
            dest.writeInt(totalPages);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field named CREATOR when it rebuilds a PageBean from a
         * Parcel; newArray only allocates an array of nulls of the given size.
         */
        public static final Creator<PageBean> CREATOR = new Creator<PageBean>() {
            @Override
            public PageBean createFromParcel(Parcel in) {
                return new PageBean(in);
            }

            @Override
            public PageBean[] newArray(int size) {
                return new PageBean[size];
            }
        };
    }

    /**
     * One coupon record with scalar fields plus two child lists, parceled field by field with the
     * child lists written last.
     */
    public static class DateBean implements Parcelable {
        private boolean defaultValue;
        private int id;
        private String no;
        private String couponName;
        private boolean showMore;
        private int preferentiAlway;
        private String preferentialPrice;
        private double fullcutPrice;
        private String startTime;
        private int couponType;
        private String endTime;
        private int couponStatus;
        private int automaticAlway;
        private String createdDate;
        private List<ModelListBean> modelList;
        private List<CityListBean> cityList;

        /**
         * Reads in writeToParcel's order, which is not declaration order: showMore comes before
         * defaultValue, so reordering either read to match the field list would swap the two
         * flags.
         */
        protected DateBean(Parcel in) {
            id = in.readInt();
            no = in.readString();
            couponName = in.readString();
            // Booleans travel as one byte; any nonzero byte reads as true, so the 1 or 0 written
            // in writeToParcel maps back exactly.
            showMore = in.readByte() != 0;
            defaultValue = in.readByte() != 0;
            preferentiAlway = in.readInt();
            preferentialPrice = in.readString();
            fullcutPrice = in.readDouble();
            startTime = in.readString();
            couponType = in.readInt();
            endTime = in.readString();
            couponStatus = in.readInt();
            automaticAlway = in.readInt();
            createdDate = in.readString();
            // Each list is rebuilt through the element type's CREATOR; a list written as null
            // comes back null and an empty list comes back empty, so callers still need a null
            // check.
            modelList = in.createTypedArrayList(ModelListBean.CREATOR);
            cityList = in.createTypedArrayList(CityListBean.CREATOR);
        }

        public static final Creator<DateBean> CREATOR = new Creator<DateBean>() {
            @Override
            public DateBean createFromParcel(Parcel in) {
                return new DateBean(in);
            }

            @Override
            public DateBean[] newArray(int size) {
                return new DateBean[size];
            }
        };

        public boolean isDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * Leaves every field at its Java default: false, 0, 0.0 and null, including both child
         * lists.
         */
        public DateBean() {

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getPreferentiAlway() {
            return preferentiAlway;
        }

        public void setPreferentiAlway(int preferentiAlway) {
            this.preferentiAlway = preferentiAlway;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public double getFullcutPrice() {
            return fullcutPrice;
        }

        public void setFullcutPrice(double fullcutPrice) {
            this.fullcutPrice = fullcutPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public int getAutomaticAlway() {
            return automaticAlway;
        }

        public void setAutomaticAlway(int automaticAlway) {
            this.automaticAlway = automaticAlway;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public List<ModelListBean> getModelList() {
            return modelList;
        }

        public void setModelList(List<ModelListBean> modelList) {
            this.modelList = modelList;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        /**
         * Returning 0 declares that the parceled data holds no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the contract for the Parcel constructor: id, no, couponName,
         * showMore, defaultValue, then the fields from preferentiAlway to createdDate as declared,
         * and the two lists last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(no);
            dest.writeString(couponName);
            // True is written as 1 and false as 0.
            dest.writeByte((byte) (showMore ? 1 : 0));
            dest.writeByte((byte) (defaultValue ? 1 : 0));
            dest.writeInt(preferentiAlway);
            dest.writeString(preferentialPrice);
            dest.writeDouble(fullcutPrice);
            dest.writeString(startTime);
            dest.writeInt(couponType);
            dest.writeString(endTime);
            dest.writeInt(couponStatus);
            dest.writeInt(automaticAlway);
            dest.writeString(createdDate);
            // writeTypedList writes the list size, or -1 for a null list, then each element
            // through its own writeToParcel; the reading side relies on that count.
            dest.writeTypedList(modelList);
            dest.writeTypedList(cityList);
        }

        /**
         * Child entry of DateBean with an int id and three strings, parceled in declaration order.
         */
        public static class ModelListBean implements Parcelable {

            private int id;
            private String no;
            private String seriesName;
            private String configuration;

            /**
             * Reads id, no, seriesName and configuration in the order writeToParcel wrote them.
             */
            protected ModelListBean(Parcel in) {
                id = in.readInt();
                no = in.readString();
                seriesName = in.readString();
                configuration = in.readString();
            }

            public static final Creator<ModelListBean> CREATOR = new Creator<ModelListBean>() {
                @Override
                public ModelListBean createFromParcel(Parcel in) {
                    return new ModelListBean(in);
                }

                @Override
                public ModelListBean[] newArray(int size) {
                    return new ModelListBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getConfiguration() {
                return configuration;
            }

            public void setConfiguration(String configuration) {
                this.configuration = configuration;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(no);
                dest.writeString(seriesName);
                dest.writeString(configuration);
            }

            /**
             * For building an entry by hand; id starts at 0 and the three strings at null.
             */
            public ModelListBean() {
            }
        }

        /**
         * Child entry of DateBean with two strings, placed on the Parcel as cityName then
         * cityCode.
         */
        public static class CityListBean implements Parcelable {

            private String cityName;
            private String cityCode;

            /**
             * Both fields are strings, so reading them in swapped order would silently exchange
             * name and code.
             */
            protected CityListBean(Parcel in) {
                cityName = in.readString();
                cityCode = in.readString();
            }

            public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
                @Override
                public CityListBean createFromParcel(Parcel in) {
                    return new CityListBean(in);
                }

                @Override
                public CityListBean[] newArray(int size) {
                    return new CityListBean[size];
                }
            };

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cityName);
                dest.writeString(cityCode);
            }

            /**
             * Both fields start null.
             */
            public CityListBean() {
            }
        }
    }
}

/*
 * Holds the user's company profile: id, name, phone, company name, a privileges string and a list
 * of departments, each with its number, name and approval status string.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * Company (public-use) profile of the user and the departments he belongs to.
 */
public class UserInfoForPublic {
    private int id;
    private String name;
    private String phone;
    private String companyName;
    private String userPrivileges;
    private List<DepartmentBean> department;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserPrivileges() {
        return userPrivileges;
    }

    /**
     * Returns the held list, not a copy, so edits to it show up in this profile.
     */
    public List<DepartmentBean> getDepartment() {
        return department;
    }

    /**
     * Read-only department entry; approvalStatus is kept as a plain string rather than an enum.
     */
    public static class DepartmentBean {
        private String no;
        private String departmentName;
        private String approvalStatus;

        public String getNo() {
            return no;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }
    }
}

/*
 * Nested beans for live detail: data holds liveDto, which holds the id, title and description that
 * a share builds its subject, text and link from. Each level stays null until it is set, so
 * readers must set or check every level.
 */
package com.aliyun.vodplayerview.core.model;

/**
 * 直播详情
 */
public class LiveDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private LiveDtoBean liveDto;

        public LiveDtoBean getLiveDto() {
            return liveDto;
        }

        public void setLiveDto(LiveDtoBean liveDto) {
            this.liveDto = liveDto;
        }
    }

    public static class LiveDtoBean {
        private String id;
        /**
         * Callers read and write this field through getTittle and setTittle, so renaming the field
         * means renaming them too.
         */
        private String tittle;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTittle() {
            return tittle;
        }

        public void setTittle(String tittle) {
            this.tittle = tittle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

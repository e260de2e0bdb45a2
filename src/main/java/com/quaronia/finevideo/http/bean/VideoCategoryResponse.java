package com.quaronia.finevideo.http.bean;

import com.quaronia.finevideo.mvp.model.bean.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of a category's templates: the category (its texts, colour and picture) with its templates. */
public class VideoCategoryResponse implements Serializable {
    private List<Videos> videos = new ArrayList<>();
    private boolean hasNext;

    public List<Videos> getVideos() {
        return videos;
    }

    /** Whether a page follows this one. */
    public boolean isHasNext() {
        return hasNext;
    }

    /** One category and its templates. */
    public static class Videos implements Serializable {
        private String classifyName;
        private String name;
        private String topicUrl;
        private String topicColor;
        private String count;
        private String describe;
        private List<VideoItem> videoTemplates = new ArrayList<>();

        public String getClassifyName() {
            return classifyName;
        }

        public String getName() {
            return name;
        }

        public String getTopicUrl() {
            return topicUrl;
        }

        public String getTopicColor() {
            return topicColor;
        }

        /** How many times the category's templates were made. */
        public String getCount() {
            return count;
        }

        public String getDescribe() {
            return describe;
        }

        public List<VideoItem> getVideoTemplates() {
            return videoTemplates;
        }
    }
}

/*
 * Describes one playable link of a video. It carries ids tying it to a video and a group, season
 * and episode numbers, a title, standard and HD URLs, duration text, a picture, a plot, a storage
 * type string, a link_trysee value and a list of subtitles. Every field is public and the
 * accessors are plain, so reading a field directly and calling its getter give the same value.
 * Nothing is converted or checked. Ints default to 0, and strings and the subtitle list default to
 * null until set.
 */
package com.ixnolin.video.bean;

import java.util.List;

public class VodLinks {
    /**
     * episode, season and group_id are independent ints; nothing here checks that an episode
     * number fits its season or group.
     */
    public int episode;
    public int group_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int id;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int video_id;
    public int season;
    public String title;
    public String url;
    public String hd_url;
    public String during;
    public String pic;
    public String plot;
    public String save_type;
    public int link_trysee;
    /**
     * The element type is the nested VodLinks.Subtitle, not the com.box.imtv.bean.Subtitle used by
     * Video. The nested class is in scope here and no other Subtitle is imported.
     */
    public List<Subtitle> subtitle;

    public List<Subtitle> getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(List<Subtitle> subtitle) {
        this.subtitle = subtitle;
    }


    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }


    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getSave_type() {
        return save_type;
    }

    public void setSave_type(String save_type) {
        this.save_type = save_type;
    }

    public int getLink_trysee() {
        return link_trysee;
    }

    public void setLink_trysee(int link_trysee) {
        this.link_trysee = link_trysee;
    }

    /**
     * Non-static inner class with private fields and plain accessors for its id, link_id, sort
     * value, name, file URL, file position and language. Creating one requires an enclosing
     * VodLinks instance. None of the accessors converts or validates a value.
     */
    public class Subtitle {
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        public int getLink_id() {
            return link_id;
        }

        public void setLink_id(int link_id) {
            this.link_id = link_id;
        }

        private int link_id;
        private int sort;
        private String name;
        private String file_url;
        private String file_position;
        private String language;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getFile_position() {
            return file_position;
        }

        public void setFile_position(String file_position) {
            this.file_position = file_position;
        }


        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}

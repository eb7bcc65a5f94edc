/*
 * Holds a reply made of a success flag, a message and one DataBean, which in turn carries a
 * version name, update content, two update flags and a list of AppUrlBean entries. Every member is
 * a plain getter or setter with no defaults. Any String, the data object and the list are
 * therefore null when never set, so callers walk from success to data to AppUrl with a null check
 * at each step.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class VersionEntity {

    /**
     * A boolean, so it reads false when never set, and an explicit failure looks the same as a
     * missing flag.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setData runs, so check it before reading anything through getData().
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two update flags use different types: isForceUpdate is an int that defaults to 0, while
     * isPromptUpdate is a String that defaults to null. Each therefore needs its own kind of
     * comparison.
     */
    public static class DataBean {

        private int isForceUpdate;
        /**
         * VersionContent and AppUrl begin with a capital letter, unlike the other fields. The
         * accessor names hide this, but anything that reads fields directly sees the capitalised
         * names, so keep them when editing.
         */
        private String VersionContent;
        private String isPromptUpdate;
        private String versionname;
        /**
         * Returned by the same reference that was set. Nothing here picks an entry, so callers
         * choose which element to read and must handle both a null list and an empty one.
         */
        private List<AppUrlBean> AppUrl;

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public String getVersionContent() {
            return VersionContent;
        }

        public void setVersionContent(String VersionContent) {
            this.VersionContent = VersionContent;
        }

        public String getIsPromptUpdate() {
            return isPromptUpdate;
        }

        public void setIsPromptUpdate(String isPromptUpdate) {
            this.isPromptUpdate = isPromptUpdate;
        }

        public List<AppUrlBean> getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(List<AppUrlBean> AppUrl) {
            this.AppUrl = AppUrl;
        }

        /**
         * Eighteen String fields, each with a getter and setter and no default. Any key never set
         * returns null, so callers need a fallback when the key they want is missing.
         */
        public static class AppUrlBean {
            private String anzhi;
            private String huawei;
            private String lianxiang;
            private String wandoujia;
            private String mumayi;
            private String leshi;
            private String sougou;
            private String yingyongbao;
            private String jifeng;
            private String oppo;
            private String meizu;
            /**
             * Java identifiers cannot start with a digit, hence the leading underscore on _91 and
             * _360. Their accessors keep it as get_91, set_91, get_360 and set_360.
             */
            private String _91;
            private String xiaomi;
            private String baidu;
            private String _360;
            private String vivo;
            private String nduo;
            private String ppzhushou;

            public String getAnzhi() {
                return anzhi;
            }

            public void setAnzhi(String anzhi) {
                this.anzhi = anzhi;
            }

            public String getBaidu() {
                return baidu;
            }

            public void setBaidu(String baidu) {
                this.baidu = baidu;
            }

            public String get_91() {
                return _91;
            }

            public void set_91(String _91) {
                this._91 = _91;
            }

            public String get_360() {
                return _360;
            }

            public void set_360(String _360) {
                this._360 = _360;
            }

            public String getHuawei() {
                return huawei;
            }

            public void setHuawei(String huawei) {
                this.huawei = huawei;
            }

            public String getJifeng() {
                return jifeng;
            }

            public void setJifeng(String jifeng) {
                this.jifeng = jifeng;
            }

            public String getLeshi() {
                return leshi;
            }

            public void setLeshi(String leshi) {
                this.leshi = leshi;
            }

            public String getLianxiang() {
                return lianxiang;
            }

            public void setLianxiang(String lianxiang) {
                this.lianxiang = lianxiang;
            }

            public String getMeizu() {
                return meizu;
            }

            public void setMeizu(String meizu) {
                this.meizu = meizu;
            }

            public String getMumayi() {
                return mumayi;
            }

            public void setMumayi(String mumayi) {
                this.mumayi = mumayi;
            }

            public String getNduo() {
                return nduo;
            }

            public void setNduo(String nduo) {
                this.nduo = nduo;
            }

            public String getOppo() {
                return oppo;
            }

            public void setOppo(String oppo) {
                this.oppo = oppo;
            }

            public String getPpzhushou() {
                return ppzhushou;
            }

            public void setPpzhushou(String ppzhushou) {
                this.ppzhushou = ppzhushou;
            }

            public String getSougou() {
                return sougou;
            }

            public void setSougou(String sougou) {
                this.sougou = sougou;
            }

            public String getVivo() {
                return vivo;
            }

            public void setVivo(String vivo) {
                this.vivo = vivo;
            }

            public String getWandoujia() {
                return wandoujia;
            }

            public void setWandoujia(String wandoujia) {
                this.wandoujia = wandoujia;
            }

            public String getXiaomi() {
                return xiaomi;
            }

            public void setXiaomi(String xiaomi) {
                this.xiaomi = xiaomi;
            }

            public String getYingyongbao() {
                return yingyongbao;
            }

            public void setYingyongbao(String yingyongbao) {
                this.yingyongbao = yingyongbao;
            }
        }
    }
}

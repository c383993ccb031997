/*
 * Fetches the current user's achievement data: a reg_rank value plus several ranking lists keyed
 * by category name. Each getter on Response picks one category from the ranks map, and each Rank
 * entry carries a user id, a name, a score and a rank.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.List;
import java.util.Map;

public class UserAchievementRequest extends BaseRequest<UserAchievementRequest.Response, UserService> {


    public UserAchievementRequest() {
        super(Response.class, UserService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().achievement();
    }

    public static class Response {

        /**
         * Set from the reply and read directly, since it has no getter.
         */
        public int reg_rank;

        /**
         * Maps a category key such as "posts" or "liked_number" to its ranking list. It is null if
         * the reply omitted it.
         */
        public Map<String, List<Rank>> ranks;

        /**
         * Each getter returns null both when the map is missing and when its key is absent, so
         * callers need only one null check. For example, a reply with only "posts" gives a list
         * here and null from getLikedNumberRank.
         */
        public List<Rank> getPostsRanks() {
            if (ranks != null && ranks.get("posts") != null) {
                return ranks.get("posts");
            }
            return null;
        }

        public List<Rank> getFollowedNumberRanks() {
            if (ranks != null && ranks.get("followed_number") != null) {
                return ranks.get("followed_number");
            }
            return null;
        }

        public List<Rank> getLikedNumberRank() {

            if (ranks != null && ranks.get("liked_number") != null) {
                return ranks.get("liked_number");
            }
            return null;
        }

        public List<Rank> getCommentedNumberRanks() {
            if (ranks != null && ranks.get("commented_number") != null) {
                return ranks.get("commented_number");
            }
            return null;
        }

        public List<Rank> getParticipatedTopicRanks() {
            if (ranks != null && ranks.get("participated_topic") != null) {
                return ranks.get("participated_topic");
            }
            return null;
        }

    }


    /**
     * One ranked entry: the user's id and name, the score, and the rank.
     */
    public static class Rank{

        private int user_id;
        private String user_name;
        private int score;
        private int rank;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }
}

/*
 * Converts JSON responses into the app's model objects (resources, programs, video URLs, chapters,
 * categories, comments, user and update info) through static methods that share no state and need
 * no call order. Each public method reads one named array or set of keys, copies fields one by one
 * through JsonUtils getters into a fresh model object, and often stores a key under a differently
 * named setter. Every method wraps its work in a catch-all that logs the stack trace and returns
 * whatever it had built when the failure hit, so callers get partial or empty results instead of
 * exceptions. parseCourses and parsePageComments hand each element to a private helper, and
 * parseCourseDetail routes its chapter array through parseCharacters.
 */
package com.zaldavan.bj.css.parser;

import android.util.Pair;

import com.zaldavan.bj.css.model.Book;
import com.zaldavan.bj.css.model.Category;
import com.zaldavan.bj.css.model.Chapter;
import com.zaldavan.bj.css.model.Course;
import com.zaldavan.bj.css.model.Lesson;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.model.Score;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.model.Unit;
import com.zaldavan.bj.css.model.VideoUrl;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no fields, so calls from any thread share nothing here
 * beyond the objects passed in.
 */
public final class CourseJsonParser {

    /**
     * Builds one Program per entry of "downloadUrls" and returns a Pair of the kept programs and
     * the summed "size" as a Long; a missing array gives an empty list and zero. Resource fields
     * are copied into every program, so all tasks of one call carry the same title, subtitle and
     * summary.
     */
    public static Pair parseDownloadItems(JSONObject json, Resource resource) {
        List tasks = new ArrayList<Program>();
        long fileSize = 0;
        try {
            // optJSONArray returns null for an absent or non-array key, which the next check turns
            // into an empty result instead of an exception.
            JSONArray array = json.optJSONArray("downloadUrls");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject programJson = array.optJSONObject(i);
                    Program program = new Program();
                    program.setRank(1);
                    program.setProvider(JsonUtils.getJsonString(programJson, "picUrl"));
                    program.setProgramName(JsonUtils.getJsonString(programJson, "title"));
                    // The id is string concatenation of "resId" and the resource's progress value,
                    // for example "r7" followed by progress 1 gives "r71", so the same resId
                    // yields different ids for different progress values.
                    program.setProgramId(JsonUtils.getJsonString(programJson, "resId") + resource.getProgress());
                    program.setVersion(JsonUtils.getJsonInt(programJson, "sort"));
                    program.setTitle(resource.getResourceName());
                    program.setSubtitle(resource.getResourceId());
                    program.setSummary(resource.getMd5());
                    program.setTimestamp(JsonUtils.getJsonLong(programJson, "size"));
                    program.setLanguage(JsonUtils.getJsonString(programJson, "downloadUrl"));

                    // Each program gets a one-element tag list whose VideoUrl repeats the
                    // program's URL, id, sort, size and name, so code reading either object sees
                    // the same values.
                    VideoUrl object = new VideoUrl();
                    object.setDownloadUrl(program.getLanguage());
                    object.setVideoId(program.getProgramId());
                    object.setSort(program.getVersion());
                    object.setDownloadSize(program.getTimestamp());
                    object.setName(program.getProgramName());
                    List list = new ArrayList<VideoUrl>();
                    list.add(object);
                    program.setTags(list);
                    // The size is added before the blank-URL check below, so the total counts
                    // every entry, including ones that are not added to the task list.
                    fileSize += program.getTimestamp();

                    // Only entries with a non-blank "downloadUrl" become tasks.
                    if (!StringUtils.isBlank(program.getLanguage())) {
                        tasks.add(program);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        // If an exception stops the loop, the Pair still holds the programs and size gathered up
        // to that entry.
        Pair pair = new Pair(tasks, fileSize);
        return pair;
    }

    /**
     * Returns one VideoUrl per "playUrls" entry that has a non-blank "playerUrl"; a missing array
     * yields an empty list.
     */
    public static List parsePlayUrls(String fileId, JSONObject json) {
        List list = new ArrayList<VideoUrl>();
        try {

            JSONArray array = json.optJSONArray("playUrls");
            // The top-level "downloadUrl" and the fileId argument are shared by every VideoUrl
            // built below.
            String url = JsonUtils.getJsonString(json, "downloadUrl");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes this cast throw, which ends the loop and leaves
                    // the list with the entries parsed before it.
                    JSONObject object = (JSONObject) array.get(i);

                    VideoUrl vUrl = new VideoUrl();
                    vUrl.setDownloadUrl(url);
                    vUrl.setVideoId(fileId);
                    vUrl.setType(JsonUtils.getJsonInt(object, "defType"));
                    vUrl.setSort(JsonUtils.getJsonInt(object, "orderId"));
                    vUrl.setName(JsonUtils.getJsonString(object, "defTypeName"));
                    vUrl.setPlayUrl(JsonUtils.getJsonString(object, "playerUrl"));
                    vUrl.setQuality(JsonUtils.getJsonString(object, "preAdsUrl"));
                    vUrl.setDuration(JsonUtils.getJsonInt(object, "preAdsType"));
                    vUrl.setSubtitleUrl(JsonUtils.getJsonString(object, "preLinkUrl"));
                    vUrl.setPageSize(JsonUtils.getJsonInt(object, "prePlayTime"));
                    vUrl.setTitle(JsonUtils.getJsonString(object, "preTitle"));
                    vUrl.setThumbnail(JsonUtils.getJsonString(object, "pauseAdsUrl"));
                    vUrl.setBitrate(JsonUtils.getJsonInt(object, "pauseAdsType"));
                    vUrl.setMd5(JsonUtils.getJsonString(object, "pauseLinkUrl"));
                    vUrl.setMaxRetries(JsonUtils.getJsonInt(object, "pausePlayTime"));
                    vUrl.setLanguage(JsonUtils.getJsonString(object, "pauseTitle"));

                    // Entries with a blank play URL are dropped, so the result can be shorter than
                    // the array.
                    if (!StringUtils.isBlank(vUrl.getPlayUrl())) {

                        list.add(vUrl);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Maps each array element to a Chapter; a null array throws on length() inside the try, so the
     * result is then empty. The result keeps array order and adds one Chapter per element.
     */
    public static List parseCharacters(JSONArray array) {
        List list = new ArrayList<Chapter>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for a non-object element, and that null is passed
                // straight to the JsonUtils getters.
                JSONObject object = array.optJSONObject(i);
                Chapter item = new Chapter();
                item.setChapterId(JsonUtils.getJsonString(object, "characterId"));
                item.setOrder(JsonUtils.getJsonInt(object, "hasVideo"));
                item.setSummary(JsonUtils.getJsonString(object, "noName"));
                item.setCount(JsonUtils.getJsonInt(object, "orderId"));
                item.setChapterTitle(JsonUtils.getJsonString(object, "title"));
                item.setUrl(JsonUtils.getJsonString(object, "picUrl"));
                list.add(item);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Collects "jcourses" entries tagged with type 1, then "vcourses" entries tagged with type 5,
     * in that order, into one list; either array may be absent.
     */
    public static List parseCourses(JSONObject json) {
        List list = new ArrayList<Resource>();
        try {
            JSONArray array = json.optJSONArray("jcourses");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // parseCourse catches its own errors and never returns null, so each element
                    // reached adds exactly one Resource.
                    Resource vUrl = parseCourse((JSONObject) array.get(i), 1);
                    list.add(vUrl);
                }
            }
            // A failed cast in the first loop jumps to the catch, so "vcourses" is then never
            // read.
            array = json.optJSONArray("vcourses");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Resource vUrl = parseCourse((JSONObject) array.get(i), 5);
                    list.add(vUrl);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * If "list" is missing, the null array throws and an empty list is returned. categoryType is
     * stored in every category of the result.
     */
    public static List parseCategories(JSONObject json, int categoryType) {
        List list = new ArrayList<Category>();
        try {
            JSONArray array = json.optJSONArray("list");
            // An element that is not an object throws on the cast, and the list returned keeps
            // only the categories before it.
            for (int i = 0; i < array.length(); i++) {
                Category item = new Category();
                JSONObject object = (JSONObject) array.get(i);
                item.setSubjectId(JsonUtils.getJsonString(object, "categoryId"));
                item.setSubjectTitle(JsonUtils.getJsonString(object, "categoryTitle"));
                item.setSubjectType(JsonUtils.getJsonInt(object, "categoryType"));
                item.setHasSon(JsonUtils.getJsonInt(object, "hasSon"));
                item.setParentId(JsonUtils.getJsonString(object, "parentId"));
                item.setOrderId(JsonUtils.getJsonInt(object, "orderId"));
                item.setCategoryType(categoryType);
                list.add(item);
            }

        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Copies each "courses" entry into a Resource with the same field mapping as parseCourse,
     * except "studyTime" is not read; the type argument goes into progress and the progress string
     * goes into the tag of every item.
     */
    public static List parseCourseList(JSONObject json, int type, String progress) {
        List list = new ArrayList<Resource>();
        try {
            JSONArray array = json.optJSONArray("courses");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Resource item = new Resource();
                    JSONObject object = (JSONObject) array.get(i);
                    item.setResourceId(JsonUtils.getJsonString(object, "title"));
                    item.setResourceName(JsonUtils.getJsonString(object, "courseId"));
                    item.setFilePath(JsonUtils.getJsonString(object, "schoolName"));
                    item.setFileType(JsonUtils.getJsonString(object, "teacherUuid"));
                    item.setFileUrl(JsonUtils.getJsonString(object, "teacherName"));
                    item.setMd5(JsonUtils.getJsonString(object, "coursePicUrl"));
                    item.setFileSize(JsonUtils.getJsonString(object, "teacherPicUrl"));
                    item.setPosition(JsonUtils.getJsonInt(object, "orderId"));
                    // Both arguments are applied unchanged to every item, so all results of one
                    // call share the same tag and progress.
                    item.setTag(progress);
                    item.setProgress(type);
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one Score per "reses" entry, stamping the given name, id and vType on each; with no
     * "reses" key the null array throws on length() and an empty list is returned.
     */
    public static List parseResources(JSONObject json, int vType, String id, String name) {
        List list = new ArrayList<Score>();
        try {
            JSONArray array = json.optJSONArray("reses");
            for (int i = 0; i < array.length(); i++) {
                Score item = new Score();
                JSONObject object = (JSONObject) array.get(i);
                // These three values come from the arguments, not the JSON, and are identical
                // across the list.
                item.setName(name);
                item.setId(id);
                item.setType(vType);
                item.setCount(JsonUtils.getJsonInt(object, "hasVideo"));
                item.setOrder(JsonUtils.getJsonInt(object, "orderId"));
                item.setDesc(JsonUtils.getJsonString(object, "teacherId"));
                item.setGroup(JsonUtils.getJsonString(object, "techareName"));
                item.setIcon(JsonUtils.getJsonString(object, "title"));
                item.setUrl(JsonUtils.getJsonString(object, "resId"));
                item.setRemark(JsonUtils.getJsonString(object, "picUrl"));
                list.add(item);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Fills one Resource from a course object and sets its progress to the given type; on failure
     * the partly filled item is still returned, so callers never get null.
     */
    private static Resource parseCourse(JSONObject object, int type) {
        Resource item = new Resource();
        try {
            item.setResourceId(JsonUtils.getJsonString(object, "title"));
            item.setResourceName(JsonUtils.getJsonString(object, "courseId"));
            item.setFilePath(JsonUtils.getJsonString(object, "schoolName"));
            item.setFileType(JsonUtils.getJsonString(object, "teacherUuid"));
            item.setFileUrl(JsonUtils.getJsonString(object, "teacherName"));
            item.setMd5(JsonUtils.getJsonString(object, "coursePicUrl"));
            item.setFileSize(JsonUtils.getJsonString(object, "teacherPicUrl"));
            item.setPosition(JsonUtils.getJsonInt(object, "orderId"));
            item.setTitle(JsonUtils.getJsonString(object, "studyTime"));
            // Because progress is set last, an exception on any earlier field leaves the type
            // unset on the returned item.
            item.setProgress(type);
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the "keyword" string of each "keywords" entry in order; a missing array gives an
     * empty list.
     */
    public static List parseKeywords(JSONObject json) {
        List list = new ArrayList<String>();
        try {
            JSONArray array = json.optJSONArray("keywords");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    String keyword = JsonUtils.getJsonString(object, "keyword");
                    list.add(keyword);
                }
            }

        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Reads course fields from the top level, keeps the raw "characters" array as a string in
     * extra, and parses that same string into child chapters.
     */
    public static Unit parseCourseDetail(JSONObject json) {
        Unit data = new Unit();
        try {
            data.setId(JsonUtils.getJsonString(json, "courseId"));
            data.setName(JsonUtils.getJsonString(json, "title"));
            data.setUrl(JsonUtils.getJsonString(json, "schoolId"));
            data.setThumb(JsonUtils.getJsonString(json, "schoolName"));
            data.setDesc(JsonUtils.getJsonString(json, "teacherUuid"));
            data.setAuthor(JsonUtils.getJsonString(json, "teacherName"));
            data.setTag(JsonUtils.getJsonString(json, "desc"));
            // An absent "characters" is stored as an empty array, so the chapters come out empty.
            data.setExtra(json.optJSONArray("characters") != null ? json.optJSONArray("characters").toString() : "[]");
            data.setTitle(JsonUtils.getJsonString(json, "courseViewUrl"));
            data.setSlug(JsonUtils.getJsonString(json, "gid"));
            // The stored string is parsed back here, so extra must be set before this line; the
            // "[]" fallback yields an empty child list.
            data.setChildren(parseCharacters(new JSONArray(data.getExtra())));
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return data;
    }

    /**
     * Copies login, user and session fields of a user object into a Book; a failing read leaves
     * the later fields unset but still returns the Book.
     */
    public static Book parseUserInfo(JSONObject json) {
        Book book = new Book();
        try {
            book.setFileId(JsonUtils.getJsonString(json, "loginName"));
            book.setFileName(JsonUtils.getJsonString(json, "nickName"));
            book.setFilePath(JsonUtils.getJsonString(json, "userId"));
            book.setFileHash(JsonUtils.getJsonString(json, "sessionid"));
            book.setFileUrl(JsonUtils.getJsonString(json, "picUrl"));
            book.setFileSuffix(JsonUtils.getJsonString(json, "selfDesc"));
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return book;
    }

    /**
     * Maps update fields into a CacheItem: status into type, download URL into key, version into
     * url, description into title.
     */
    public static CacheItem parseUpdateInfo(JSONObject json) {
        CacheItem item = new CacheItem();
        try {
            item.setType(JsonUtils.getJsonInt(json, "status"));
            item.setKey(JsonUtils.getJsonString(json, "downloadUrl"));
            item.setUrl(JsonUtils.getJsonString(json, "updVersion"));
            item.setTitle(JsonUtils.getJsonString(json, "updDesc"));
            // The size is read through the int getter and then widened to long for the timestamp.
            item.setTimestamp((long) JsonUtils.getJsonInt(json, "size"));
            item.setSize(JsonUtils.getJsonInt(json, "versionId"));
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return item;
    }

    /**
     * Parses each "comments" entry through parsePageComment, keeping its order.
     */
    public static List parsePageComments(JSONObject json) {
        List list = new ArrayList<Section>();
        try {
            JSONArray array = json.optJSONArray("comments");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // a comment that failed to parse is added as null
                    list.add(parsePageComment(array.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }


    /**
     * Maps each "comments" entry into a flat Section with content, time, user, order, uuid and
     * small picture; entries are not filtered.
     */
    public static List parseComments(JSONObject json) {
        List list = new ArrayList<Section>();
        try {
            JSONArray array = json.optJSONArray("comments");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    Section item = new Section();
                    item.setCoverUrl(JsonUtils.getJsonString(object, "content"));
                    item.setAuthor(JsonUtils.getJsonString(object, "createTime"));
                    item.setImageUrl(JsonUtils.getJsonString(object, "userId"));
                    item.setSummary(JsonUtils.getJsonString(object, "userName"));
                    item.setLessonCount(JsonUtils.getJsonInt(object, "orderId"));
                    item.setName(JsonUtils.getJsonString(object, "uuid"));
                    item.setCategory(JsonUtils.getJsonString(object, "pic50"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Same mapping as parseComments, plus "mblogType" and "comment_count", and for an entry whose
     * "source_content" is non-blank a one-element item list describing the quoted source.
     */
    public static List parseCommentsWithSource(JSONObject json) {
        List list = new ArrayList<Section>();
        try {
            JSONArray array = json.optJSONArray("comments");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    Section item = new Section();
                    item.setCoverUrl(JsonUtils.getJsonString(object, "content"));
                    item.setAuthor(JsonUtils.getJsonString(object, "createTime"));
                    item.setImageUrl(JsonUtils.getJsonString(object, "userId"));
                    item.setSummary(JsonUtils.getJsonString(object, "userName"));
                    item.setLessonCount(JsonUtils.getJsonInt(object, "orderId"));
                    item.setName(JsonUtils.getJsonString(object, "uuid"));
                    item.setCategory(JsonUtils.getJsonString(object, "pic50"));
                    item.setSortOrder(JsonUtils.getJsonInt(object, "mblogType"));
                    item.setDuration(JsonUtils.getJsonInt(object, "comment_count"));

                    // The source fields are flattened into the parent object with a "source_"
                    // prefix, and a blank content means the entry gets no items at all.
                    String content = JsonUtils.getJsonString(object, "source_content");
                    if (!StringUtils.isBlank(content)) {
                        List children = new ArrayList<Section>();
                        Section child = new Section();
                        child.setCoverUrl(content);
                        child.setSummary(JsonUtils.getJsonString(object, "source_issueUser_userName"));
                        child.setAuthor(JsonUtils.getJsonString(object, "source_issueTime_time"));
                        child.setDuration(JsonUtils.getJsonInt(object, "source_comment_count"));
                        child.setName(JsonUtils.getJsonString(object, "source_uuid"));
                        children.add(child);
                        item.setItems(children);
                    }

                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one Lesson per question comment, with its "answers" array, when present, turned into
     * a list of Course items in the same order.
     */
    public static List parseQuestionComments(JSONObject json) {
        List list = new ArrayList<Lesson>();
        try {
            JSONArray array = json.optJSONArray("comments");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    Lesson item = new Lesson();
                    item.setId(JsonUtils.getJsonString(object, "title"));
                    item.setName(JsonUtils.getJsonString(object, "comment"));
                    item.setAuthor(JsonUtils.getJsonString(object, "id"));
                    item.setCoverUrl(JsonUtils.getJsonString(object, "userId"));
                    item.setSummary(JsonUtils.getJsonString(object, "userName"));
                    item.setUrl(JsonUtils.getJsonString(object, "pic50"));
                    // Defaults to false when "isTeacher" is absent.
                    item.setFree(object.optBoolean("isTeacher", false));
                    item.setCategory(JsonUtils.getJsonString(object, "createTime"));
                    item.setNote(JsonUtils.getJsonString(object, "answerSize"));

                    // Without an "answers" array the lesson's items are not set; an empty array
                    // sets an empty list.
                    JSONArray answers = object.optJSONArray("answers");
                    if (answers != null) {
                        List             children = new ArrayList<Course>();
                        for (int j = 0; j < answers.length(); j++) {
                            // The loop reuses the outer object variable, which the outer loop
                            // assigns again at its next pass before reading it.
                            object = answers.optJSONObject(j);
                            Course answer = new Course();
                            answer.setCourseId(JsonUtils.getJsonString(object, "answerId"));
                            answer.setTitle(JsonUtils.getJsonString(object, "content"));
                            answer.setTeacher(JsonUtils.getJsonString(object, "replyUserId"));
                            answer.setImage(JsonUtils.getJsonString(object, "replyUserName"));
                            answer.setSubtitle(JsonUtils.getJsonString(object, "comment"));
                            answer.setDescription(JsonUtils.getJsonString(object, "replyUserPic50"));

                            children.add(answer);
                        }
                        item.setItems(children);
                    }
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return list;
    }

    /**
     * Copies profile fields into a Book, adjusting sex by one and joining province and city into
     * the author field.
     */
    public static Book parseProfile(JSONObject json) {
        Book book = new Book();
        try {
            book.setFileName(JsonUtils.getJsonString(json, "nickName"));
            book.setFileUrl(JsonUtils.getJsonString(json, "picUrl"));
            // The stored value is one less than "sex", for example 1 becomes 0 and 2 becomes 1.
            book.setSize(JsonUtils.getJsonInt(json, "sex") - 1);
            book.setFileSuffix(JsonUtils.getJsonString(json, "selfDesc"));
            book.setFileId(JsonUtils.getJsonString(json, "loginName"));
            // Province and city are joined with no separator, so "A" and "B" become "AB".
            book.setAuthor(JsonUtils.getJsonString(json, "provinceName")
                    + JsonUtils.getJsonString(json, "cityName"));
            book.setTitle(JsonUtils.getJsonString(json, "birthDay"));
        } catch (Exception e) {
            LogUtils.printStackTrace();
        }
        return book;
    }

    /**
     * Unlike the other helpers, returns null instead of a partly filled Section when any read
     * throws.
     */
    private static Section parsePageComment(JSONObject obj) {
        Section item = new Section();
        try {
            JSONObject object = obj;
            item.setCoverUrl(JsonUtils.getJsonString(object, "pageContent"));
            item.setAuthor(JsonUtils.getJsonString(object, "createTime"));
            item.setVideoUrl(JsonUtils.getJsonString(object, "docId"));
            item.setImageUrl(JsonUtils.getJsonString(object, "userId"));
            item.setSummary(JsonUtils.getJsonString(object, "userName"));
            item.setLessonCount(JsonUtils.getJsonInt(object, "orderId"));
            item.setName(JsonUtils.getJsonString(object, "uuid"));
            item.setCategory(JsonUtils.getJsonString(object, "pic50"));
        } catch (Exception e) {
            LogUtils.printStackTrace();
            // Discards the partial Section so the caller receives null for this entry.
            item = null;
        }
        return item;
    }
}

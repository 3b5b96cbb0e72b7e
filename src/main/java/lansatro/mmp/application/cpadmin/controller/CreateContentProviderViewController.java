/*
 * Drives a multi-step Spring form that gathers a content provider's account details together with
 * lists of queues (each with acceptors), pre-routing filters, post-routing filters and keywords,
 * then registers them. Between steps the form bean lives in the HTTP session under
 * "createContentProviderBean": onSubmit stores it there and redirects to a sub-form, and
 * formBackingObject later restores it and merges the finished sub-bean that a session "flag"
 * names. The submitAccount step hands the collected data to createNewCpAccount, which creates the
 * account and each component through the ComponentManager, and then to createAccountInDB, which
 * saves a ContentProvider record through the service. A successful creation resets the session to
 * a fresh bean and the flag "start".
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Acceptor;
import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.admin.components.PostRoutingFilter;
import lansatro.mmp.admin.components.PreRoutingFilter;
import lansatro.mmp.admin.components.Queue;
import lansatro.mmp.application.cpadmin.dbtier.dao.ContentProviderDao;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.validator.CreateContentProviderValidator;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * The injected component objects are shared templates that createNewCpAccount refills for each
 * entry; the per-user form state is kept only in the session and in method locals, never in a
 * field.
 */
public class CreateContentProviderViewController extends SimpleFormController
{
    private ContentProviderService contentProviderService;

    /**
     * Created here so the field is set even if nothing is injected; setValidator replaces it.
     */
    private CreateContentProviderValidator validator = new CreateContentProviderValidator();

    private ContentProviderDao contentProviderDao;

    private ComponentManager componentManager;

    /**
     * Filled from the form by createNewCpAccount and passed to componentManager.create; onSubmit
     * also puts this same object into the session under "account" on every submit.
     */
    private Account account;

    /**
     * This, queue and the two filter fields each act as one reusable template: createNewCpAccount
     * overwrites the relevant fields before every componentManager.create call, so each call sees
     * only the current entry's values.
     */
    private Acceptor acceptor;

    private Queue queue;

    private PreRoutingFilter preRoutingFilter;

    private PostRoutingFilter postRoutingFilter;
    
    Logger logger = Logger.getLogger("mmp");

    private String addQueueView;

    private String addPreRoutingView;

    private String addPostRoutingView;

    private String addAcceptorView;

    /**
     * Builds the command object for each form load. With no session flag, or the flag "start", it
     * returns a new empty bean. Otherwise it restores the bean that onSubmit or a delete method
     * saved in the session and, if the flag names a finished sub-form, appends that sub-form's
     * bean to the matching collection. For example, flag "createQueue" with a queue bean named
     * "q1" in the session yields the stored bean with "q1" added to its queue vector and its queue
     * name list.
     */
    protected Object formBackingObject(HttpServletRequest httpServletRequest) throws Exception
    {
        logger.debug("[CreateContentProviderViewController] formBackingObject");

        CreateContentProviderBean createContentProviderBean = null;
        try
        {
            createContentProviderBean = new CreateContentProviderBean();

            // The dispatch flag is read from the session, where createNewCpAccount puts "start"
            // after a successful creation. The message comes from the "msg" query parameter that
            // onSubmit's redirects can carry.
            String flag = (String) httpServletRequest.getSession().getAttribute("flag");
            String message = httpServletRequest.getParameter("msg");
            logger.debug("[CreateContentProviderViewController] flag:" + flag);

            // Both null and "start" mean a new account is being started, so the empty bean from
            // above is kept. Any other value, including a flag that matches none of the branches
            // below, restores the stored bean.
            if (flag != null && !flag.equals("start"))
            {
                // If the session holds no bean under this key, the cast yields null, the next line
                // throws, and the catch returns null as the command object.
                createContentProviderBean = (CreateContentProviderBean) httpServletRequest.getSession().getAttribute("createContentProviderBean");
                // Clears the flag carried over from the submit that stored this bean, so the flag
                // bound on the next submit decides onSubmit's branch.
                createContentProviderBean.setFlag("");
                logger.debug("[CreateContentProviderViewController] createContentProviderBean initialized successfully");
            }

            // Action for createQueue link
            if ("createQueue".equals(flag))
            {
                // The sub-bean is removed right after it is read, so it is merged at most once. If
                // the flag is still set and no new sub-bean has been stored, a later load finds
                // null here, throws on the next line, and the catch returns the restored bean
                // without its message set.
                CreateQueueBean createQueueBean = (CreateQueueBean) httpServletRequest.getSession().getAttribute("createQueueBean");
                httpServletRequest.getSession().removeAttribute("createQueueBean");
                logger.debug("[CreateContentProviderViewController] Queue Name : " + createQueueBean.getQueueName());
                // The bean keeps the full sub-bean in one collection, which createNewCpAccount
                // reads to create components, and the name alone in another. The delete methods
                // remove an entry from both by that name.
                createContentProviderBean.addQueueToQueueVector(createQueueBean);
                createContentProviderBean.addQueueNameToList(createQueueBean.getQueueName());
                logger.debug("[CreateContentProviderViewController] Queue List:" + createContentProviderBean.getQueueList().toString());
                logger.debug("[CreateContentProviderViewController] Queue VecotrList size:" + createContentProviderBean.getQueueVector().size());

            }

            // Action for createPreFilter link
            if ("createPreFilter".equals(flag))
            {
                // Same take-and-remove pattern as for queues, using the "createPreFilterBean" key.
                CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) httpServletRequest.getSession().getAttribute("createPreFilterBean");
                httpServletRequest.getSession().removeAttribute("createPreFilterBean");
                logger.debug("[CreateContentProviderViewController] Pre Filter Name : " + createPreFilterBean.getPreFilterName());
                createContentProviderBean.addPreFilterToQueue(createPreFilterBean);
                createContentProviderBean.addPreFilterNameToList(createPreFilterBean.getPreFilterName());
                logger.debug("[CreateContentProviderViewController] Pre Filter List:" + createContentProviderBean.getPreFilterList().toString());
                logger.debug("[CreateContentProviderViewController] Pre Filter VecotrList size:" + createContentProviderBean.getPreFilterVector().size());
            }

            // Action for createPostFilter link
            if ("createPostFilter".equals(flag))
            {
                // Post filters follow the same pattern under their own session key.
                CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean) httpServletRequest.getSession().getAttribute("createPostFilterBean");
                httpServletRequest.getSession().removeAttribute("createPostFilterBean");
                logger.debug("[CreateContentProviderViewController] Post Filter Name : " + createPostFilterBean.getPostFilterName());
                createContentProviderBean.addPostFilterToQueue(createPostFilterBean);
                createContentProviderBean.addPostFilterNameToList(createPostFilterBean.getPostFilterName());
                logger.debug("[CreateContentProviderViewController] Post Filter List:" + createContentProviderBean.getPostFilterList().toString());
                logger.debug("[CreateContentProviderViewController] Post Filter VecotrList size:" + createContentProviderBean.getPostFilterVector().size());
            }

            if ("createKeyword".equals(flag))
            {
                // Keywords reuse CreatePreFilterBean and the same "createPreFilterBean" session
                // key as pre-filters, so only the session flag decides which collection receives
                // the bean. createNewCpAccount later creates keywords as pre-routing filters too.
                CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) httpServletRequest.getSession().getAttribute("createPreFilterBean");
                httpServletRequest.getSession().removeAttribute("createPreFilterBean");
                logger.debug("[CreateContentProviderViewController] Keyword Name : " + createPreFilterBean.getPreFilterName());
                createContentProviderBean.addKeywordToQueue(createPreFilterBean);
                createContentProviderBean.addKeywordNameToList(createPreFilterBean.getPreFilterName());
                logger.debug("[CreateContentProviderViewController] Keyword List:" + createContentProviderBean.getKeywordList().toString());
                logger.debug("[CreateContentProviderViewController] Keyword VecotrList size:" + createContentProviderBean.getKeywordVector().size());
            }            
            logger.debug("[CreateContentProviderViewController] successful bean initialization");
            
            // Set on every load that reaches this line, so a load without "msg" sets it to null
            // and an earlier message does not linger.
            createContentProviderBean.setMessage(message);

            return createContentProviderBean;
        }
        catch (Exception e)
        {
            // Errors are only logged. The method then returns whatever the variable holds at that
            // point: the new bean, the restored bean, or null.
            logger.error("[CreateContentProviderViewController] " + e.toString());
            
        }
        return createContentProviderBean;
    }

    public ContentProviderService getContentProviderService()
    {
        return contentProviderService;
    }

    public void setContentProviderService(ContentProviderService contentProviderService)
    {
        this.contentProviderService = contentProviderService;
    }

    public ContentProviderDao getContentProviderDao()
    {
        return contentProviderDao;
    }

    public String getAddQueueView()
    {
        return addQueueView;
    }

    public void setAddQueueView(String addQueueView)
    {
        this.addQueueView = addQueueView;
    }

    public String getAddPreRoutingView()
    {
        return addPreRoutingView;
    }

    public void setAddPreRoutingView(String addPreRoutingView)
    {
        this.addPreRoutingView = addPreRoutingView;
    }

    public String getAddPostRoutingView()
    {
        return addPostRoutingView;
    }

    public void setAddPostRoutingView(String addPostRoutingView)
    {
        this.addPostRoutingView = addPostRoutingView;
    }

    public String getAddAcceptorView()
    {
        return addAcceptorView;
    }

    public void setAddAcceptorView(String addAcceptorView)
    {
        this.addAcceptorView = addAcceptorView;
    }

    public void setValidator(CreateContentProviderValidator validator)
    {
        this.validator = validator;
    }

    public void setContentProviderDao(ContentProviderDao contentProviderDao)
    {
        this.contentProviderDao = contentProviderDao;
    }

    public Account getAccount()
    {
        return account;
    }

    public void setAccount(Account account)
    {
        this.account = account;
    }

    public ComponentManager getComponentManager()
    {
        return componentManager;
    }

    public void setComponentManager(ComponentManager componentManager)
    {
        this.componentManager = componentManager;
    }

    public PreRoutingFilter getPreRoutingFilter()
    {
        return preRoutingFilter;
    }

    public void setPreRoutingFilter(PreRoutingFilter preRoutingFilter)
    {
        this.preRoutingFilter = preRoutingFilter;
    }

    public Queue getQueue()
    {
        return queue;
    }

    public void setQueue(Queue queue)
    {
        this.queue = queue;
    }

    public Acceptor getAcceptor()
    {
        return acceptor;
    }

    public void setAcceptor(Acceptor acceptor)
    {
        this.acceptor = acceptor;
    }

    public PostRoutingFilter getPostRoutingFilter()
    {
        return postRoutingFilter;
    }

    public void setPostRoutingFilter(PostRoutingFilter postRoutingFilter)
    {
        this.postRoutingFilter = postRoutingFilter;
    }

    /**
     * Dispatches on the bean's flag, which is bound from the submitted form. Sub-form flags save
     * the bean in the session and redirect to a creation page, delete flags remove checked
     * entries, and "submitAccount" creates everything. Each handled branch writes the response
     * itself and returns null, which tells Spring MVC not to render a view.
     */
    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, BindException e)
            throws Exception
    {
        CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) o;
        try
        {
            logger.debug("[CreateContentProviderViewController] Setting Account");
            // Runs before the dispatch, so the session holds the injected account object whatever
            // the flag is.
            httpServletRequest.getSession().setAttribute("account", account);

            logger.debug("[CreateContentProviderViewController] Flag:"
                         + createContentProviderBean.getFlag());
            
            
            // A null flag makes this call throw, which lands in the catch below and redirects with
            // the error message. Each branch matches a different exact string, so their order does
            // not change which one runs.
            if (createContentProviderBean.getFlag().equals("queue"))
            {
                // The empty sub-bean and the current bean are both stored before the redirect. The
                // queue page then finds a fresh sub-bean under "createQueueBean", and
                // formBackingObject finds the main bean to merge into when the session flag later
                // reads "createQueue".
                CreateQueueBean createQueueBean = new CreateQueueBean();
                httpServletRequest.getSession().setAttribute("createQueueBean", createQueueBean);
                httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
                httpServletResponse.sendRedirect("create_queue.html");
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("preFilter"))
            {
                CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
                httpServletRequest.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
                httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);

                httpServletResponse.sendRedirect("create_pre_filter.html");
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("postFilter"))
            {
                CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
                httpServletRequest.getSession().setAttribute("createPostFilterBean", createPostFilterBean);
                httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);

                httpServletResponse.sendRedirect("create_post_filter.html");
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("keyword"))
            {
                // Keywords are built with a CreatePreFilterBean under the pre-filter key, which
                // matches how formBackingObject reads them back for the "createKeyword" flag.
                CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
                httpServletRequest.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
                httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);

                httpServletResponse.sendRedirect("create_keyword.html");
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("deletePreFilter"))
            {
                // Each delete helper stores the bean and sends its own redirect. If the helper
                // fails, nothing is sent and this branch still returns null.
                deletePreFilter(httpServletRequest, createContentProviderBean, httpServletResponse);
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("deletePostFilter"))
            {
                deletePostFilter(httpServletRequest, createContentProviderBean, httpServletResponse);
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("deleteQueue"))
            {
                deleteQueue(httpServletRequest, createContentProviderBean, httpServletResponse);
                return null;
            }
            else if (createContentProviderBean.getFlag().equals("submitAccount"))
            {
                boolean success = createNewCpAccount(httpServletRequest, httpServletResponse, createContentProviderBean);

                // The && runs createAccountInDB only when the component step returned true. It
                // reads this same submitted bean, because createNewCpAccount replaces only the
                // session's copy, not onSubmit's local reference.
                success = success && createAccountInDB(createContentProviderBean);
                if (success)
                {
                    // For username "bob" this reads "Account bob is created successfuly". URL
                    // encoding then turns each space into '+', giving
                    // msg=Account+bob+is+created+successfuly.
                    String msg = "Account "+createContentProviderBean.getUsername()+" is created successfuly";
                    httpServletResponse.sendRedirect("create_account.html?msg="+URLEncoder.encode(msg, "UTF-8"));
                    return null;
                }
                else
                {
                    // A false from either step redirects without a message; the reasons appear
                    // only in the log.
                    httpServletResponse.sendRedirect("create_account.html");
                    return null;
                }
            } 
            else if (createContentProviderBean.getFlag().equals("deleteKeyword"))
            {
                deleteKeyword(httpServletRequest, createContentProviderBean, httpServletResponse);
                return null;
            }
        }
        catch (Exception ex)
        {
            // Reached for any exception thrown in this method, including a null flag and a
            // non-numeric base persist level parsed in createNewCpAccount. The redirect carries an
            // encoded error message naming the username.
            logger.error(ex.toString());
            httpServletResponse.sendRedirect("create_account.html?msg="
                                             + URLEncoder.encode("Error while creating account " + createContentProviderBean.getUsername(), "UTF-8"));
            return null;
        }
        // Only a flag that matches no branch gets here: the success view renders with the bean
        // under the model key "Content provider Details".
        return new ModelAndView(getSuccessView(), "Content provider Details", createContentProviderBean);
    }

    /**
     * Removes every pre-filter whose checkbox was submitted, then saves the bean in the session
     * and redirects to the account page. Checkbox parameters are named "pre_check" followed by the
     * filter name.
     */
    private void deletePreFilter(HttpServletRequest httpServletRequest,
                                 CreateContentProviderBean createContentProviderBean,
                                 HttpServletResponse httpServletResponse)
    {
        logger.debug("[CreateContentProviderViewController] onSubmit delete Pre Filter");
        Enumeration acEnum = httpServletRequest.getParameterNames();

        try
        {
            while (acEnum.hasMoreElements())
            {
                String parameter = (String) acEnum.nextElement();
                // Only parameter names are checked, so any submitted value for such a parameter
                // counts as selected. Other parameters are ignored.
                if (parameter.startsWith("pre_check"))
                {
                    // Strips the prefix to get the name: "pre_checkspam" becomes "spam". A bare
                    // "pre_check" yields the empty name.
                    parameter = parameter.substring("pre_check".length(), parameter.length());
                    logger.debug("[CreateContentProviderViewController] delete Pre Filter:"
                                 + parameter);

                    // Both the full sub-bean and its name are removed, so the two collections stay
                    // in step.
                    createContentProviderBean.deletePreFilterFromList(parameter);
                    createContentProviderBean.deletePreFilterNameFromList(parameter);

                    logger.debug("[CreateContentProviderViewController] Pre Filter vector size:"
                                 + createContentProviderBean.getPreFilterVector().size());

                    logger.debug("[CreateContentProviderViewController] Pre Filter List size:"
                                 + createContentProviderBean.getPreFilterList().size());

                }
            }
            // Saving the changed bean lets formBackingObject restore it on the redirected load, as
            // long as the session flag is anything but null or "start".
            httpServletRequest.getSession().setAttribute("createContentProviderBean",
                                                         createContentProviderBean);
            httpServletResponse.sendRedirect("create_account.html");
        }
        catch (Exception ex)
        {
            // A failure, including one from sendRedirect, is only logged; the caller returns null
            // either way.
            logger.error("[CreateContentProviderViewController] Error" + ex.toString());
        }
    }

    /**
     * Same flow as deletePreFilter, but for post filters and with the "post_check" prefix;
     * "post_checklog" removes the filter named "log".
     */
    private void deletePostFilter(HttpServletRequest httpServletRequest,
                                  CreateContentProviderBean createContentProviderBean,
                                  HttpServletResponse httpServletResponse)
    {
        logger.debug("[CreateContentProviderViewController] onSubmit delete Post Filter");
        Enumeration acEnum = httpServletRequest.getParameterNames();

        try
        {
            while (acEnum.hasMoreElements())
            {
                String parameter = (String) acEnum.nextElement();
                if (parameter.startsWith("post_check"))
                {
                    parameter = parameter.substring("post_check".length(), parameter.length());
                    logger.debug("[CreateContentProviderViewController] delete Post Filter:"
                                 + parameter);

                    createContentProviderBean.deletePostFilterFromList(parameter);
                    createContentProviderBean.deletePostFilterNameFromList(parameter);

                    logger.debug("[CreateContentProviderViewController] Post Filter vector size:"
                                 + createContentProviderBean.getPostFilterVector().size());

                    logger.debug("[CreateContentProviderViewController] Post Filter List size:"
                                 + createContentProviderBean.getPostFilterList().size());

                }
            }
            httpServletRequest.getSession().setAttribute("createContentProviderBean",
                                                         createContentProviderBean);
            httpServletResponse.sendRedirect("create_account.html");
        }
        catch (Exception ex)
        {
            logger.error("[CreateContentProviderViewController] Error" + ex.toString());
        }
    }

    /**
     * Same flow for queues, with the "queue_check" prefix. Removing a queue removes its whole
     * CreateQueueBean, so its acceptors go with it, since createNewCpAccount reads acceptors only
     * from queue beans still present.
     */
    private void deleteQueue(HttpServletRequest httpServletRequest,
                             CreateContentProviderBean createContentProviderBean,
                             HttpServletResponse httpServletResponse)
    {
        logger.debug("[CreateContentProviderViewController] onSubmit Queue");
        Enumeration acEnum = httpServletRequest.getParameterNames();

        try
        {
            while (acEnum.hasMoreElements())
            {
                String parameter = (String) acEnum.nextElement();
                if (parameter.startsWith("queue_check"))
                {
                    parameter = parameter.substring("queue_check".length(), parameter.length());
                    logger.debug("[CreateContentProviderViewController] delete Queue:" + parameter);

                    createContentProviderBean.deleteQueueFromList(parameter);
                    createContentProviderBean.deleteQueueNameFromList(parameter);

                    logger.debug("[CreateContentProviderViewController] Queue vector size:"
                                 + createContentProviderBean.getQueueVector().size());

                    logger.debug("[CreateContentProviderViewController] Queue List size:"
                                 + createContentProviderBean.getQueueList().size());

                }
            }
            httpServletRequest.getSession().setAttribute("createContentProviderBean",
                                                         createContentProviderBean);
            httpServletResponse.sendRedirect("create_account.html");
        }
        catch (Exception ex)
        {
            logger.error("[CreateContentProviderViewController] Error" + ex.toString());
        }
    }

    /**
     * Same flow for keywords, with the "keyword_check" prefix. These entries live in the keyword
     * collections, separate from the pre-filter ones.
     */
    private void deleteKeyword(HttpServletRequest httpServletRequest,
                               CreateContentProviderBean createContentProviderBean,
                               HttpServletResponse httpServletResponse)
    {
        logger.debug("[CreateContentProviderViewController] onSubmit delete Keyword");
        Enumeration acEnum = httpServletRequest.getParameterNames();

        try
        {
            while (acEnum.hasMoreElements())
            {
                String parameter = (String) acEnum.nextElement();
                if (parameter.startsWith("keyword_check"))
                {
                    parameter = parameter.substring("keyword_check".length(), parameter.length());
                    logger.debug("[CreateContentProviderViewController] delete Keyword:"
                                 + parameter);

                    createContentProviderBean.deleteKeywordFromList(parameter);
                    createContentProviderBean.deleteKeywordNameFromList(parameter);

                    logger.debug("[CreateContentProviderViewController] Keyword vector size:"
                                 + createContentProviderBean.getKeywordVector().size());

                    logger.debug("[CreateContentProviderViewController] Keyword List size:"
                                 + createContentProviderBean.getKeywordList().size());

                }
            }
            httpServletRequest.getSession().setAttribute("createContentProviderBean",
                                                         createContentProviderBean);
            httpServletResponse.sendRedirect("create_account.html");
        }
        catch (Exception ex)
        {
            logger.error("[CreateContentProviderViewController] Error" + ex.toString());
        }
    }

    /**
     * Copies the form into the injected account and creates it through the ComponentManager. It
     * then creates every queue with its acceptors, every pre-filter, every post-filter and every
     * keyword, all under the username as account name. On success it resets the session to a new
     * bean with flag "start" and returns true. On any failure inside the try it deletes the
     * account if that create call had returned, and returns false.
     */
    private boolean createNewCpAccount(HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse,
                                    CreateContentProviderBean createContentProviderBean)
    {
        logger.debug("[CreateContentProviderViewController] Service Description :"
                     + createContentProviderBean.getServiceDescription());
        logger.debug("[CreateContentProviderViewController] Account Name :"
                     + createContentProviderBean.getAccountName());
        logger.debug("[CreateContentProviderViewController] Username :"
                     + createContentProviderBean.getUsername());
        // The password value is left out of this log line and out of the one after
        // setAccountPassword.
        logger.debug("[CreateContentProviderViewController] Password :");
        logger.debug("[CreateContentProviderViewController] Accound Locked :"
                     + createContentProviderBean.isAccoundLocked());
        logger.debug("[CreateContentProviderViewController] Contact Person :"
                     + createContentProviderBean.getContactPerson());
        logger.debug("[CreateContentProviderViewController] Contact Phone :"
                     + createContentProviderBean.getContactPhone());
        logger.debug("[CreateContentProviderViewController] Persistence Enabled :"
                     + createContentProviderBean.isPersistenceEnabled());
        logger.debug("[CreateContentProviderViewController] Base Persist Level :"
                     + createContentProviderBean.getBasePersistLevel());

        account.setAccountDescription(createContentProviderBean.getServiceDescription());
        logger.debug("\n\n[CreateContentProviderViewController] Service Description :"
                     + account.getAccountDescription());
        // The form's account name becomes the display name, while the username becomes the
        // component account name that every queue, acceptor and filter below refers to.
        account.setAccountDisplayName(createContentProviderBean.getAccountName());
        logger.debug("[CreateContentProviderViewController] Account Name :"
                     + account.getAccountDisplayName());
        account.setAccountName(createContentProviderBean.getUsername());
        logger.debug("[CreateContentProviderViewController] Username :"
                     + account.getAccountName());
        account.setAccountPassword(createContentProviderBean.getPassword());
        logger.debug("[CreateContentProviderViewController] Password ");
        account.setEnableMessagePersistance(createContentProviderBean.isPersistenceEnabled());
        // Runs before the try, so a null or non-numeric level throws NumberFormatException out of
        // this method to onSubmit's catch, with nothing created. For example, "3" gives level 3.
        account.setAccountPersistenceLevel(Integer.parseInt(createContentProviderBean.getBasePersistLevel()));
        account.setEnableAccount(createContentProviderBean.isAccoundLocked());
        logger.debug("[CreateContentProviderViewController] Accound Locked ");
        // This last call decides the value: the account is enabled exactly when the form does not
        // mark it locked, so locked true gives enabled false.
        account.setEnableAccount(!createContentProviderBean.isAccoundLocked());

        logger.debug("[CreateContentProviderViewController] Set values Completed :"
                     + account.getAccountName());

        logger.debug("[CreateContentProviderViewController] PreFilterVector Size:"
                     + createContentProviderBean.getPreFilterVector().size());
        // Tracks whether the account create call returned, so the rollback below deletes only an
        // account that was actually made.
        boolean created = false;
        try
        {
            componentManager.create(account);
            created = true;

            // Queues are created in vector order, and each queue's acceptors are created right
            // after it; each acceptor carries the name of the queue created just before it.
            for (int i = 0; i < createContentProviderBean.getQueueVector().size(); i++)
            {
                CreateQueueBean createQueueBean = (CreateQueueBean) createContentProviderBean.getQueueVector().get(i);
                logger.debug("[CreateContentProviderViewController] QueueName:"
                             + createQueueBean.getQueueName());
                // The single queue object is refilled for every entry, so all three fields are set
                // each time before create.
                queue.setQueueName(createQueueBean.getQueueName());
                queue.setQueueDescription(createQueueBean.getDescription());
                queue.setAccountName(createContentProviderBean.getUsername());
                componentManager.create(queue);

                for (int j = 0; j < createQueueBean.getAcceptorVector().size(); j++)
                {
                    CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean) createQueueBean.getAcceptorVector()
                                                                                                .get(j);
                    logger.debug("[CreateContentProviderViewController] Acceptor Name:"
                                 + createAcceptorBean.getAcceptorName());
                    acceptor.setQueueName(createQueueBean.getQueueName());
                    acceptor.setAcceptorName(createAcceptorBean.getAcceptorName());
                    acceptor.setAcceptorPluginName(createAcceptorBean.getPluginName());
                    acceptor.setAccountName(createContentProviderBean.getUsername());
                    componentManager.create(acceptor);
                }
                logger.debug("[CreateContentProviderViewController] exit Acceptor loop");
            }
            logger.debug("[CreateContentProviderViewController] exit queue loop");
            // Pre-filters are created after all queues. An exception at any entry stops the loops
            // and skips every remaining entry.
            for (int i = 0; i < createContentProviderBean.getPreFilterVector().size(); i++)
            {
                CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) createContentProviderBean.getPreFilterVector()
                                                                                                         .get(i);
                logger.debug("[CreateContentProviderViewController] Pre Filter Name:"
                             + createPreFilterBean.getPreFilterName());

                preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
                preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
                preRoutingFilter.setAccountName(createContentProviderBean.getUsername());
                componentManager.create(preRoutingFilter);

            }
            logger.debug("[CreateContentProviderViewController] exit PreFilter loop");
            for (int i = 0; i < createContentProviderBean.getPostFilterVector().size(); i++)
            {
                CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean) createContentProviderBean.getPostFilterVector()
                                                                                                            .get(i);
                logger.debug("[CreateContentProviderViewController] Post Filter Name:"
                             + createPostFilterBean.getPostFilterName());

                postRoutingFilter.setFilterName(createPostFilterBean.getPostFilterName());
                postRoutingFilter.setFilterPluginName(createPostFilterBean.getPluginName());
                postRoutingFilter.setAccountName(createContentProviderBean.getUsername());
                componentManager.create(postRoutingFilter);

            }
            
            // Keywords are created as pre-routing filters through the same preRoutingFilter
            // template, after the post filters.
            for (int i = 0; i < createContentProviderBean.getKeywordVector().size(); i++)
            {
                CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) createContentProviderBean.getKeywordVector()
                                                                                                             .get(i);
                logger.debug("[CreateContentProviderViewController] Keyword Name:"
                             + createPreFilterBean.getPreFilterName());

                preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
                preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
                preRoutingFilter.setAccountName(createContentProviderBean.getUsername());
                componentManager.create(preRoutingFilter);

            }
            
            logger.debug("[CreateContentProviderViewController] exit PostFilter loop");

            // Reassigns only this method's parameter. The session gets an empty bean for the next
            // form load, while onSubmit still holds the submitted one.
            createContentProviderBean = new CreateContentProviderBean();
            httpServletRequest.getSession().setAttribute("createContentProviderBean",
                                                         createContentProviderBean);
            // With flag "start", formBackingObject ignores the session bean and builds a new one,
            // so the next form begins empty.
            httpServletRequest.getSession().setAttribute("flag", "start");

            logger.debug("[CreateContentProviderViewController] Successful finish and redirect");

            return true;
        }
        catch (Exception ex)
        {
            // Only the account is deleted here. A failure while deleting is logged, and the method
            // still returns false.
            try
            {
                
                logger.debug("[CreateContentProviderViewController] Error found deleting the account:"
                             + account.getAccountName());
                if (created)
                    componentManager.delete(account);
            }
            catch (Exception exec)
            {
                logger.error("[CreateContentProviderViewController] Error creating new CP account : "
                             + exec.toString());
            }
            logger.error("[CreateContentProviderViewController] Error creating new CP account : "
                         + ex.toString());
            return false;
        }
        finally
        {
           // Runs on both paths but only logs. The call is wrapped so that an exception thrown
           // here is caught rather than propagated.
           try
           {
           logger.debug("[CreateContentProviderViewController] Commiting the account:"
                        + account.getAccountName());
           }
           catch (Exception exec)
           {
               logger.error("[CreateContentProviderViewController] Error creating new CP account : "
                            + exec.toString());
           }
        }
    }

    /**
     * Builds a ContentProvider from the profile fields of the submitted bean and saves it through
     * the service; the persistence settings are not copied. It logs and returns false when
     * anything throws, for instance the service call.
     */
    private boolean createAccountInDB(CreateContentProviderBean createContentProviderBean)
    {
        try
        {
            ContentProvider contentProvider = new ContentProvider();
            System.out.println("displayContentProviderBean.setUsername");
            contentProvider.setUsername(createContentProviderBean.getUsername());
            contentProvider.setAccountName(createContentProviderBean.getAccountName());
            contentProvider.setAddress(createContentProviderBean.getAddress());
            contentProvider.setAccoundLocked(createContentProviderBean.isAccoundLocked());
            contentProvider.setAccountExpired(createContentProviderBean.isAccountExpired());
            contentProvider.setContactPerson(createContentProviderBean.getContactPerson());
            contentProvider.setContactPhone(createContentProviderBean.getContactPhone());
            contentProvider.setPassword(createContentProviderBean.getPassword());
            contentProvider.setServiceDescription(createContentProviderBean.getServiceDescription());

            // The only write through the service in this method; true is returned only when this
            // call completes without throwing.
            contentProviderService.createContentProvider(contentProvider);

            return true;
        }
        catch (Exception e)
        {
            logger.error(e.toString());
            System.out.println(e.toString());
            return false;
        }

    }

    /**
     * Only writes a debug line; it adds nothing to errors.
     */
    protected void validatePage(Object command, Errors errors, int page, boolean isFinish)
    {
        logger.debug("[CreateContentProviderViewController] Validator is running============");
    }
}

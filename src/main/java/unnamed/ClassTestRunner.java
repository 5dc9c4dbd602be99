package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.internal.runners.model.ReflectiveCallable;
import org.junit.internal.runners.rules.RuleMemberValidator;
import org.junit.internal.runners.statements.ExpectException;
import org.junit.internal.runners.statements.Fail;
import org.junit.internal.runners.statements.FailOnTimeout;
import org.junit.internal.runners.statements.InvokeMethod;
import org.junit.internal.runners.statements.RunAfters;
import org.junit.internal.runners.statements.RunBefores;
import org.junit.rules.MethodRule;
import org.junit.rules.RunRules;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * Runs the test methods of a test class, wrapping each one with expected
 * exceptions, timeouts, {@code Before} / {@code After} methods and rules.
 */
public class ClassTestRunner extends ParentRunner<FrameworkMethod> {
    private final ConcurrentHashMap<FrameworkMethod, Description> descriptions = new ConcurrentHashMap<>();

    public ClassTestRunner(Class<?> klass) throws InitializationError {
        super(klass);
    }

    /**
     * Method rules are applied first and field rules wrap them, so field rules run outermost.
     */
    private Statement withRules(FrameworkMethod testMethod, Object target,
                                Statement statement) {
        List<TestRule> testRuleFields = getTestRuleFields(target);
        Statement result = statement;
        result = methodRules(testMethod, testRuleFields, target, result);
        result = testRules(testMethod, testRuleFields, result);

        return result;
    }

    /**
     * Applies each {@code MethodRule} of the test that is not also contained in
     * {@code testRuleFields} to the statement.
     *
     * @param testMethod     a {@code FrameworkMethod} to be executed
     * @param testRuleFields the field rules collected from the test
     * @param target         an {@code Object} of test
     * @param statement      the {@code Statement} to wrap
     * @return the wrapped statement
     */
    private Statement methodRules(FrameworkMethod testMethod,
                                  List<TestRule> testRuleFields, Object target, Statement statement) {
        Statement result = statement;
        for (MethodRule each : getMethodRules(target)) {
            // A rule collected both as a MethodRule and as a TestRule is applied once, as a field
            // rule.
            if (!testRuleFields.contains(each)) {
                result = each.apply(result, testMethod, target);
            }
        }
        return result;
    }

    /**
     * Returns a {@link Statement} that runs the methods annotated with
     * {@code Before} before {@code statement}, or {@code statement} if there are none.
     */
    protected Statement withBefores(final FrameworkMethod method, final Object target,
                                          final Statement statement) {
        List<FrameworkMethod> befores = getTestClass().getAnnotatedMethods(
                Before.class);
        return !befores.isEmpty()
                ? new RunBefores(statement, befores, target)
                : statement;
    }

    /**
     * Returns a {@link Statement} that runs the methods annotated with
     * {@code After} after {@code statement}, or {@code statement} if there are none.
     */
    protected Statement withAfters(FrameworkMethod method, Object target,
                                         Statement statement) {
        List<FrameworkMethod> afters = getTestClass().getAnnotatedMethods(
                After.class);
        return !afters.isEmpty()
                ? new RunAfters(statement, afters, target)
                : statement;
    }

    /**
     * Returns a {@link Statement} that applies the given field rules,
     * or {@code statement} if there are none.
     */
    private Statement testRules(FrameworkMethod method, List<TestRule> rules,
                                  Statement statement) {
        if (rules.isEmpty()) {
            return statement;
        }
        // The field rules receive the same cached Description that describeChild gives this
        // method.
        return new RunRules(statement, rules, describeChild(method));
    }

    /**
     * Returns the methods that run tests. Default implementation returns all
     * methods annotated with {@code Test}
     */
    protected List<FrameworkMethod> getTestMethods() {
        return getTestClass().getAnnotatedMethods(Test.class);
    }

    /**
     * Returns a new instance of the test class, created with its only constructor.
     */
    protected Object createTest() throws Exception {
        // Fails unless the class has exactly one constructor. validateOnlyOneConstructor enforces
        // this beforehand.
        return getTestClass().getOnlyConstructor().newInstance();
    }

    /**
     * Validates the methods annotated with {@code Test}.
     */
    protected void validateTestMethods(List<Throwable> errors) {
        validatePublicVoidNoArgMethods(Test.class, false, errors);
    }

    /**
     * @return the name of the test, by default the method name
     */
    protected String getTestName(FrameworkMethod method) {
        return method.getName();
    }

    protected void validateOnlyOneConstructor(List<Throwable> errors) {
        if (!hasSingleConstructor()) {
            errors.add(new Exception("Test class should have exactly one public constructor"));
        }
    }


    /**
     * Every check adds to errors instead of throwing, so one pass reports all problems together.
     */
    @Override
    protected void collectInitializationErrors(List<Throwable> errors) {
        super.collectInitializationErrors(errors);

        validateNonStaticInnerClass(errors);
        validateConstructors(errors);
        validateInstanceMethods(errors);

        validateRuleFields(errors);
        validateRuleMethods(errors);
    }

    /**
     * Validates the rule fields of the test class with the rule validator.
     */
    protected void validateRuleFields(List<Throwable> errors) {
        RuleMemberValidator.RULE_VALIDATOR.validate(getTestClass(), errors);
    }

    private void validateRuleMethods(List<Throwable> errors) {
        RuleMemberValidator.RULE_METHOD_VALIDATOR.validate(getTestClass(), errors);
    }

    private List<MethodRule> getMethodRules(Object target) {
        return collectMethodRules(target);
    }

    protected List<MethodRule> collectMethodRules(Object target) {
        List<MethodRule> listMethodRules = getTestClass().getAnnotatedFieldValues(target,
                Rule.class, MethodRule.class);

        listMethodRules.addAll(getTestClass().getAnnotatedMethodValues(target,
                Rule.class, MethodRule.class));

        return listMethodRules;
    }

    protected List<TestRule> getTestRuleFields(Object target) {
        List<TestRule> testRuleFields = getTestClass().getAnnotatedFieldValues(target,
                Rule.class, TestRule.class);

        testRuleFields.addAll(getTestClass().getAnnotatedMethodValues(target,
                Rule.class, TestRule.class));

        return testRuleFields;
    }

    @Deprecated
    protected void validateInstanceMethods(List<Throwable> errors) {
        validatePublicVoidNoArgMethods(Before.class, false, errors);
        validatePublicVoidNoArgMethods(After.class, false, errors);

        validateTestMethods(errors);

        // A class with no Test methods is rejected even when the other checks pass.
        if (getTestMethods().size() == 0) {
            errors.add(new Exception("No runnable methods"));
        }
    }

    protected void validateConstructors(List<Throwable> errors) {
        validateOnlyOneConstructor(errors);
        validateZeroArgConstructor(errors);
    }

    /**
     * Skipped for inner classes and for classes with more than one constructor. Those cases are
     * reported by the other checks, so no error is added twice.
     */
    protected void validateZeroArgConstructor(List<Throwable> errors) {
        if (!getTestClass().isANonStaticInnerClass() && hasSingleConstructor()
                && (getTestClass().getOnlyConstructor().getParameterTypes().length != 0)) {
            errors.add(new Exception("Test class should have exactly one public zero-argument constructor"));
        }
    }

    protected void validateNonStaticInnerClass(List<Throwable> errors) {
        if (getTestClass().isANonStaticInnerClass()) {
            String gripe = "The inner class " + getTestClass().getName()
                    + " is not static.";
            errors.add(new Exception(gripe));
        }
    }

    /**
     * Returns a {@link Statement}: Call {@link #createTest()} to create a
     * new instance of the test class for the test.
     */
    protected Statement methodBlock(final FrameworkMethod testMethod) {
        // A failure while creating the instance becomes a Fail. The test is then reported
        // as failed, and building the statement does not throw.
        Object test;
        try {
            test = new ReflectiveCallable() {
                @Override
                protected Object runReflectiveCall() throws Throwable {
                    return createTest();
                }

            }.run();
        } catch (final Throwable e) {
            return new Fail(e);
        }

        // Each wrap goes around the previous one, so the last applied runs outermost. From outside
        // in, the order is rules, After, Before, timeout, expected exception,
        // invocation.
        Statement statement = methodInvoker(testMethod, test);

        statement = possiblyExpectException(testMethod, test, statement);

        // The timeout covers only the invocation and the exception check. It does not cover the
        // Before and After methods or the rules.
        statement = withTimeout(testMethod, test, statement);
        // Before is wrapped before After. This way the befores run first and the afters
        // run after the test, even when a before fails.
        statement = withBefores(testMethod, test, statement);
        statement = withAfters(testMethod, test, statement);
        statement = withRules(testMethod, test, statement);

        return statement;
    }

    /**
     * Returns a {@link Statement} that invokes {@code method} on {@code test}
     */
    protected Statement methodInvoker(FrameworkMethod testMethod, Object test) {
        return new InvokeMethod(testMethod, test);
    }

    /**
     * Returns a {@link Statement} that expects the exception declared by the
     * method's {@code Test}, or {@code next} if none is declared.
     *
     * @param method the method to run
     * @param test   the test fixture
     * @param next   the {@code next} statement to perform
     * @return the resulting statement
     */
    protected Statement possiblyExpectException(FrameworkMethod method, Object test,
                                                Statement next) {
        Test annotation = method.getAnnotation(Test.class);
        return expectsException(annotation) ? new ExpectException(next,
                getExpectedException(annotation)) : next;
    }

    /**
     * Returns a Statement that fails if the test runs for longer than the
     * timeout in milliseconds declared by the method's {@code Test}.
     *
     * @param method the method to run
     * @param test   the test fixture
     * @param next   the {@code next} statement to perform
     * @return the current statement wrapped with the timeout, or {@code next} if there is none
     */
    @Deprecated
    protected Statement withTimeout(FrameworkMethod method, Object test,
                                    Statement next) {
        long timeout = getTimeout(method.getAnnotation(Test.class));
        // A timeout of zero or less, including a missing annotation, means no time limit.
        if (timeout <= 0) {
            return next;
        }

        return FailOnTimeout.builder()
                .withTimeout(timeout, TimeUnit.MILLISECONDS)
                .build(next);
    }

    private long getTimeout(Test annotation) {
        if (annotation == null) {
            return 0;
        }
        return annotation.timeout();
    }

    private Class<? extends java.lang.Throwable> getExpectedException(
            Test annotation) {
        // Test.None is the annotation's marker for no expected exception, so it maps to null.
        if (annotation == null || annotation.expected() == Test.None.class) {
            return null;
        } else {
            return annotation.expected();
        }
    }

    private boolean expectsException(Test annotation) {
        return getExpectedException(annotation) != null;
    }

    private boolean hasSingleConstructor() {
        return getTestClass().getJavaClass().getConstructors().length == 1;
    }

    @Override
    protected boolean isIgnored(FrameworkMethod child) {
        return child.getAnnotation(Ignore.class) != null;
    }

    @Override
    protected Description describeChild(FrameworkMethod method) {
        // Each method's Description is built once and then reused. If two threads race,
        // putIfAbsent keeps the first one stored.
        Description description = descriptions.get(method);
        if (description == null) {
            description = Description.createTestDescription(getTestClass().getJavaClass(),
                    getTestName(method), method.getAnnotations());
            descriptions.putIfAbsent(method, description);
        }
        return description;
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        Description description = describeChild(method);
        // An ignored method is reported as ignored, without creating a test instance or running
        // any statement.
        if (isIgnored(method)) {
            notifier.fireTestIgnored(description);
        } else {
            runLeaf(methodBlock(method), description, notifier);
        }
    }

    @Override
    protected List<FrameworkMethod> getChildren() {
        return getTestMethods();
    }
}
